package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

/**
 * Handler for dp 195 ("ipc_siren_volume") under Category.SIREN_VOLUME. Duration is the separate dp
 * 194.
 */
public class SirenVolumeDp extends BaseDpHandler {
    public SirenVolumeDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SIREN_VOLUME;
    }

    @Override
    public String getDpId() {
        return "195";
    }

    @Override
    protected String getDpCode() {
        return "ipc_siren_volume";
    }
}
