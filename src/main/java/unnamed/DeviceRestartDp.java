/*
 * Declares data point "162" for the DEVICE_RESTART feature; its code "device_restart" is also used
 * by StationDeviceRestartDp, so the id is what tells the two apart.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class DeviceRestartDp extends BaseDpHandler {
    public DeviceRestartDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.DEVICE_RESTART;
    }

    @Override
    protected String getDpId() {
        return "162";
    }

    @Override
    protected String getDpCode() {
        return "device_restart";
    }
}
