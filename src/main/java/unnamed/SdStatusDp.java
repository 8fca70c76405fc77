/*
 * Declares data point "110" ("sd_status") in SDCARD with the SDCARD_STATUS action.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class SdStatusDp extends BaseDpHandler {
    public SdStatusDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SDCARD;
    }

    @Override
    protected Action getSetting() {
        return Action.SDCARD_STATUS;
    }

    /**
     * SdStorageDp creates an SdStatusDp to read this id for the card status, so changing it also
     * changes storage reports.
     */
    @Override
    public String getDpId() {
        return "110";
    }

    @Override
    protected String getDpCode() {
        return "sd_status";
    }
}
