package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

/**
 * Dp 115 reuses the code "device_restart" from DeviceRestartDp. Only the id and category differ.
 */
public class StationDeviceRestartDp extends BaseDpHandler {
    public StationDeviceRestartDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.STATION_DEVICE_RESTART;
    }

    @Override
    protected String getDpId() {
        return "115";
    }

    @Override
    protected String getDpCode() {
        return "device_restart";
    }
}
