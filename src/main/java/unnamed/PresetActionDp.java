/*
 * Declares data point "190" ("ipc_preset_action") for the PRESET_ACTION category, supplying only
 * identity to BaseDpHandler; PresetSetDp covers the related PRESET_SET point.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class PresetActionDp extends BaseDpHandler {
    public PresetActionDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.PRESET_ACTION;
    }

    @Override
    public String getDpId() {
        return "190";
    }


    @Override
    protected String getDpCode() {
        return "ipc_preset_action";
    }
}
