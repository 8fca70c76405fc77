/*
 * Declares data point "134" ("motion_switch") in MOTION_MONITOR with the generic SWITCH action.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class MotionSwitchDp extends BaseDpHandler {
    public MotionSwitchDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MOTION_MONITOR;
    }

    /**
     * MotionTrackingDp also returns SWITCH but under MOTION_TRACKING, so the category and action
     * together identify this handler.
     */
    @Override
    protected Action getSetting() {
        return Action.SWITCH;
    }

    @Override
    public String getDpId() {
        return "134";
    }

    @Override
    protected String getDpCode() {
        return "motion_switch";
    }
}
