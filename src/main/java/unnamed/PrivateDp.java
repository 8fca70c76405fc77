/*
 * Declares data point "105", coded "basic_private", for the SLEEP category, and supplies
 * BaseDpHandler with these identifiers and nothing else.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class PrivateDp extends BaseDpHandler {
    public PrivateDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SLEEP;
    }

    @Override
    public String getDpId() {
        return "105";
    }

    @Override
    protected String getDpCode() {
        return "basic_private";
    }
}
