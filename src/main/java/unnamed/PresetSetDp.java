/*
 * Declares data point "199" ("ipc_preset_set") for the PRESET_SET category, with no action
 * override or value conversion beyond what BaseDpHandler provides.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class PresetSetDp extends BaseDpHandler {
    public PresetSetDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.PRESET_SET;
    }

    @Override
    public String getDpId() {
        return "199";
    }


    @Override
    protected String getDpCode() {
        return "ipc_preset_set";
    }
}
