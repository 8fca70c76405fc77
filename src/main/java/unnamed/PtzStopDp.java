/*
 * Declares data point "116" ("ptz_stop") in the PTZ category, which it shares with PtzControlDp;
 * the id and code keep the two apart.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class PtzStopDp extends BaseDpHandler {
    public PtzStopDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.PTZ;
    }

    @Override
    public String getDpId() {
        return "116";
    }

    @Override
    protected String getDpCode() {
        return "ptz_stop";
    }
}
