/*
 * Maps data point "120" ("ipc_auto_siren") to the TRIGGER_SIREN category by overriding the three
 * identifying hooks of BaseDpHandler, and adds nothing else.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class AutoSirenDp extends BaseDpHandler {
    public AutoSirenDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.TRIGGER_SIREN;
    }

    @Override
    protected String getDpId() {
        return "120";
    }

    @Override
    protected String getDpCode() {
        return "ipc_auto_siren";
    }
}
