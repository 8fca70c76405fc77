/*
 * Handles data point "119" ("ptz_control") in the PTZ category, reading its current value from
 * cameraSdk and converting a CameraEventListener argument into its dp string.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class PtzControlDp extends BaseDpValueHandler {
    public PtzControlDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    /**
     * Replaces the inherited implementation with cameraSdk.getCurDpValue().
     */
    @Override
    public Object getCurValue() {
        return cameraSdk.getCurDpValue();
    }

    @Override
    protected Category getFeature() {
        return Category.PTZ;
    }

    /**
     * Null or a non-CameraEventListener value throws a RuntimeException.
     */
    @Override
    protected String parseValue(Object value) {
        if (!(value instanceof CameraEventListener)) {
            throw new RuntimeException(new Throwable("segment fault."));
        }
        CameraEventListener control = (CameraEventListener) value;
        return control.getDpValue();
    }


    @Override
    public String getDpId() {
        return "119";
    }

    @Override
    protected String getDpCode() {
        return "ptz_control";
    }
}
