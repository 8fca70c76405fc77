/*
 * Identifies data point "177" ("cruise_time") as MEMORY_POINT with the MEMORY_POINT_TIME_SETTING
 * action and does no value conversion of its own.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class CruiseTimeDp extends BaseDpHandler {
    public CruiseTimeDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MEMORY_POINT;
    }

    /**
     * Separates this handler from the other MEMORY_POINT handlers that share its category.
     */
    @Override
    protected Action getSetting() {
        return Action.MEMORY_POINT_TIME_SETTING;
    }

    @Override
    protected String getDpId() {
        return "177";
    }

    @Override
    protected String getDpCode() {
        return "cruise_time";
    }
}
