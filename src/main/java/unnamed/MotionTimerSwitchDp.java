/*
 * Declares data point "135" ("motion_timer_switch") in MOTION_MONITOR with the ALL_TIME action,
 * extending BaseDpHandler directly.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class MotionTimerSwitchDp extends BaseDpHandler {
    public MotionTimerSwitchDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MOTION_MONITOR;
    }

    /**
     * ALL_TIME distinguishes this switch from the TIME_PIECE action of MotionTimerSettingDp in the
     * same category.
     */
    @Override
    protected Action getSetting() {
        return Action.ALL_TIME;
    }

    @Override
    public String getDpId() {
        return "135";
    }

    @Override
    protected String getDpCode() {
        return "motion_timer_switch";
    }
}
