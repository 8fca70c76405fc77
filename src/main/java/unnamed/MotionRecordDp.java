/*
 * Declares data point "113" ("motion_record") in MOTION_MONITOR with the RECORD_NATIVE action,
 * extending BaseDpHandler without any value conversion.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class MotionRecordDp extends BaseDpHandler {
    public MotionRecordDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MOTION_MONITOR;
    }

    /**
     * This action separates the record option from the other MOTION_MONITOR handlers.
     */
    @Override
    protected Action getSetting() {
        return Action.RECORD_NATIVE;
    }

    @Override
    public String getDpId() {
        return "113";
    }

    @Override
    protected String getDpCode() {
        return "motion_record";
    }
}
