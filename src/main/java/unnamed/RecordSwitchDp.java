/*
 * Declares data point "150" ("record_switch") for the SDCARD_RECORD_SWITCH category; it sets no
 * action and leaves value handling to BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class RecordSwitchDp extends BaseDpHandler {
    public RecordSwitchDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SDCARD_RECORD_SWITCH;
    }

    @Override
    protected String getDpId() {
        return "150";
    }

    @Override
    protected String getDpCode() {
        return "record_switch";
    }
}
