/*
 * Declares data point "114" ("motion_timer_setting") in MOTION_MONITOR with the TIME_PIECE action
 * and no value conversion.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class MotionTimerSettingDp extends BaseDpHandler {
    public MotionTimerSettingDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MOTION_MONITOR;
    }

    /**
     * Pairs with MotionTimerSwitchDp, which uses ALL_TIME; the two actions keep the timer setting
     * and the timer switch apart.
     */
    @Override
    protected Action getSetting() {
        return Action.TIME_PIECE;
    }

    @Override
    public String getDpId() {
        return "114";
    }

    @Override
    protected String getDpCode() {
        return "motion_timer_setting";
    }
}
