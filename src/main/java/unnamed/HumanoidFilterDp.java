/*
 * Declares data point "170" ("humanoid_filter") for the HUNAN_FILTER category and overrides
 * getCurValue to read through the inherited cameraSdk.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class HumanoidFilterDp extends BaseDpHandler {
    public HumanoidFilterDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    /**
     * Returns whatever cameraSdk.getCurDpValue() yields, replacing the inherited implementation.
     */
    @Override
    public Object getCurValue() {
        return cameraSdk.getCurDpValue();
    }

    @Override
    protected Category getFeature() {
        return Category.HUNAN_FILTER;
    }

    @Override
    public String getDpId() {
        return "170";
    }

    @Override
    protected String getDpCode() {
        return "humanoid_filter";
    }
}
