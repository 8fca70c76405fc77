/*
 * Declares data point "121" ("record_loop") for the SDCARD_RECORD_LOOP_SWITCH category, providing
 * BaseDpHandler only identity with no action or conversion.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class RecordLoopDp extends BaseDpHandler {
    public RecordLoopDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SDCARD_RECORD_LOOP_SWITCH;
    }

    @Override
    protected String getDpId() {
        return "121";
    }

    @Override
    protected String getDpCode() {
        return "record_loop";
    }
}
