/*
 * Handles data point "152" ("pir_switch") in the PIR category; its parseValue requires a
 * LightStatusLevel and returns that object's dp string.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class PirSwitchDp extends BaseDpValueHandler {
    public PirSwitchDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.PIR;
    }

    /**
     * Null or any type other than LightStatusLevel fails the check and throws a RuntimeException
     * wrapping a "segment fault." Throwable.
     */
    @Override
    protected String parseValue(Object value) {
        if (!(value instanceof LightStatusLevel)) {
            throw new RuntimeException(new Throwable("segment fault."));
        }
        LightStatusLevel flipMode = (LightStatusLevel) value;
        return flipMode.getDpValue();
    }

    @Override
    public String getDpId() {
        return "152";
    }

    @Override
    protected String getDpCode() {
        return "pir_switch";
    }
}
