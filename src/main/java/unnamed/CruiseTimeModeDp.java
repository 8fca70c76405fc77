/*
 * Handles data point "176" ("cruise_time_mode") under MEMORY_POINT with the
 * MEMORY_POINT_TIME_CRUISE_MODE action; as a BaseDpValueHandler it converts a CruiseTimeMode
 * argument to its dp string.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class CruiseTimeModeDp extends BaseDpValueHandler {
    public CruiseTimeModeDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MEMORY_POINT;
    }

    @Override
    protected Action getSetting() {
        return Action.MEMORY_POINT_TIME_CRUISE_MODE;
    }

    /**
     * Only a CruiseTimeMode is accepted; null or another type throws a RuntimeException instead of
     * returning a string.
     */
    @Override
    protected String parseValue(Object value) {
        if (!(value instanceof CruiseTimeMode)) {
            throw new RuntimeException(new Throwable("segment fault."));
        }
        CruiseTimeMode cruiseMode = (CruiseTimeMode) value;
        return cruiseMode.getDpValue();
    }

    @Override
    public String getDpId() {
        return "176";
    }

    @Override
    protected String getDpCode() {
        return "cruise_time_mode";
    }
}
