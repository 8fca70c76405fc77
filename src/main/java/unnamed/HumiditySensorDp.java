/*
 * Declares data point "143" with code "sensor_humidity" for the HUMIDITY_SIGNAL category,
 * supplying only these identifiers to BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class HumiditySensorDp extends BaseDpHandler {
    public HumiditySensorDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.HUMIDITY_SIGNAL;
    }

    @Override
    public String getDpId() {
        return "143";
    }

    @Override
    protected String getDpCode() {
        return "sensor_humidity";
    }
}
