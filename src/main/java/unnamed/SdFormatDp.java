/*
 * Declares data point "111" ("sd_format") in the SDCARD category with the FORMAT action.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class SdFormatDp extends BaseDpHandler {
    public SdFormatDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SDCARD;
    }

    /**
     * SDCARD holds several handlers; FORMAT marks this one, while SdFormatStateDp uses PROGRESS.
     */
    @Override
    protected Action getSetting() {
        return Action.FORMAT;
    }

    @Override
    public String getDpId() {
        return "111";
    }

    @Override
    protected String getDpCode() {
        return "sd_format";
    }
}
