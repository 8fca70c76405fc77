/*
 * Declares data point "161" ("motion_tracking") as the MOTION_TRACKING feature with the SWITCH
 * action.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class MotionTrackingDp extends BaseDpHandler {
    public MotionTrackingDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MOTION_TRACKING;
    }

    /**
     * SWITCH is also returned by MotionSwitchDp; the MOTION_TRACKING category is what separates
     * the two.
     */
    @Override
    protected Action getSetting() {
        return Action.SWITCH;
    }

    @Override
    public String getDpId() {
        return "161";
    }

    @Override
    protected String getDpCode() {
        return "motion_tracking";
    }
}
