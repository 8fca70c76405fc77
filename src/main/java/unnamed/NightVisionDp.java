/*
 * Handles data point "108" ("basic_nightvision") in the IR_NIGHT_VISION_MODE category, turning a
 * NightVisionMode argument into its dp string through parseValue.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class NightVisionDp extends BaseDpValueHandler {
    public NightVisionDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.IR_NIGHT_VISION_MODE;
    }

    /**
     * Only a NightVisionMode passes; null or anything else throws a RuntimeException wrapping a
     * "segment fault." Throwable.
     */
    @Override
    protected String parseValue(Object value) {
        if (!(value instanceof NightVisionMode)) {
            throw new RuntimeException(new Throwable("segment fault."));
        }
        NightVisionMode flipMode = (NightVisionMode) value;
        return flipMode.getDpValue();
    }

    @Override
    public String getDpId() {
        return "108";
    }

    @Override
    protected String getDpCode() {
        return "basic_nightvision";
    }
}
