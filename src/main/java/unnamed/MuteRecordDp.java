/*
 * Declares data point "197" ("ipc_mute_record") for the SDCARD_RECORD_MUTE_SWITCH category, giving
 * BaseDpHandler only these identifiers and no action or value conversion.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class MuteRecordDp extends BaseDpHandler {
    public MuteRecordDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SDCARD_RECORD_MUTE_SWITCH;
    }

    @Override
    protected String getDpId() {
        return "197";
    }

    @Override
    protected String getDpCode() {
        return "ipc_mute_record";
    }
}
