package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

/**
 * Handler for dp 194 ("ipc_siren_duration") under Category.SIREN_DURATION. Volume is the separate
 * dp 195.
 */
public class SirenDurationDp extends BaseDpHandler {
    public SirenDurationDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SIREN_DURATION;
    }

    @Override
    public String getDpId() {
        return "194";
    }

    @Override
    protected String getDpCode() {
        return "ipc_siren_duration";
    }
}
