/*
 * Registers data point "180", coded "basic_shimmer", under the LLL_FULL_COLOR category; as a
 * BaseDpHandler subclass it supplies only identity and inherits value handling unchanged.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class BasicShimmerDp extends BaseDpHandler {
    public BasicShimmerDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.LLL_FULL_COLOR;
    }

    @Override
    public String getDpId() {
        return "180";
    }

    @Override
    protected String getDpCode() {
        return "basic_shimmer";
    }
}
