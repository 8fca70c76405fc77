/*
 * Declares data point "187" ("pet_detection") for the PET_FILTER category and reads its current
 * value from the inherited cameraSdk.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class PetDetectionDp extends BaseDpHandler {
    public PetDetectionDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    /**
     * Overrides the inherited getCurValue and returns cameraSdk.getCurDpValue() as is.
     */
    @Override
    public Object getCurValue() {
        return cameraSdk.getCurDpValue();
    }

    @Override
    protected Category getFeature() {
        return Category.PET_FILTER;
    }

    @Override
    public String getDpId() {
        return "187";
    }

    @Override
    protected String getDpCode() {
        return "pet_detection";
    }
}
