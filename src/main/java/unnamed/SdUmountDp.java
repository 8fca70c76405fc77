package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

/**
 * Dp 112 ("sd_umount") under SDCARD. Action.UMOUNT separates it from the other SD card handlers.
 */
public class SdUmountDp extends BaseDpHandler {
    public SdUmountDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SDCARD;
    }

    @Override
    protected Action getSetting() {
        return Action.UMOUNT;
    }

    @Override
    public String getDpId() {
        return "112";
    }

    @Override
    protected String getDpCode() {
        return "sd_umount";
    }
}
