/*
 * Ties data point "103" ("basic_flip") to the FRAME_DIRECTION category, adding only these three
 * identifying overrides and inheriting all other behaviour from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class BasicFlipDp extends BaseDpHandler {
    public BasicFlipDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.FRAME_DIRECTION;
    }

    @Override
    public String getDpId() {
        return "103";
    }

    @Override
    protected String getDpCode() {
        return "basic_flip";
    }
}
