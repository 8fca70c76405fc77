/*
 * Handles data point "106" ("motion_sensitivity") in MOTION_MONITOR with the SENSITIVITY action;
 * as a BaseDpValueHandler it translates a MotionSensitivity argument into the dp string its
 * getDpValue supplies.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class MotionSensitivityDp extends BaseDpValueHandler {
    public MotionSensitivityDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MOTION_MONITOR;
    }

    @Override
    protected Action getSetting() {
        return Action.SENSITIVITY;
    }

    /**
     * Guards the cast: null or a different type throws a RuntimeException wrapping a "segment
     * fault." Throwable, so callers must pass a MotionSensitivity.
     */
    @Override
    protected String parseValue(Object value) {
        if (!(value instanceof MotionSensitivity)) {
            throw new RuntimeException(new Throwable("segment fault."));
        }
        MotionSensitivity motionSensitivity = (MotionSensitivity) value;
        return motionSensitivity.getDpValue();
    }


    @Override
    public String getDpId() {
        return "106";
    }

    @Override
    protected String getDpCode() {
        return "motion_sensitivity";
    }
}
