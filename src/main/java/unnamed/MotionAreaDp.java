/*
 * Declares data point "169" ("motion_area") within MOTION_MONITOR, qualified by the
 * MOTION_SCREEN_SETTING action.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class MotionAreaDp extends BaseDpHandler {
    public MotionAreaDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MOTION_MONITOR;
    }

    /**
     * The MOTION_MONITOR handlers each return a different action, and this one marks the area
     * setting.
     */
    @Override
    protected Action getSetting() {
        return Action.MOTION_SCREEN_SETTING;
    }


    @Override
    public String getDpId() {
        return "169";
    }

    @Override
    protected String getDpCode() {
        return "motion_area";
    }
}
