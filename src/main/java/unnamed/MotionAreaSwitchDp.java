/*
 * Declares data point "168" ("motion_area_switch") in MOTION_MONITOR with the MOTION_SWITCH
 * action.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class MotionAreaSwitchDp extends BaseDpHandler {
    public MotionAreaSwitchDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MOTION_MONITOR;
    }

    /**
     * MOTION_SWITCH here and SWITCH in MotionSwitchDp keep the two switch handlers of this
     * category apart, so they must not be swapped.
     */
    @Override
    protected Action getSetting() {
        return Action.MOTION_SWITCH;
    }


    @Override
    public String getDpId() {
        return "168";
    }

    @Override
    protected String getDpCode() {
        return "motion_area_switch";
    }
}
