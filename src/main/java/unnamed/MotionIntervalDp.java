/*
 * Handles data point "133" ("motion_interval") in MOTION_MONITOR with the SEPARATION action,
 * converting any value to a string rather than requiring an enum type.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class MotionIntervalDp extends BaseDpValueHandler {
    public MotionIntervalDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MOTION_MONITOR;
    }

    @Override
    protected Action getSetting() {
        return Action.SEPARATION;
    }

    /**
     * Uses String.valueOf, so 30 becomes "30" and null becomes "null"; no type check is made.
     */
    @Override
    protected String parseValue(Object value) {
        return String.valueOf(value);
    }


    @Override
    public String getDpId() {
        return "133";
    }

    @Override
    protected String getDpCode() {
        return "motion_interval";
    }
}
