/*
 * Handles data point "179" ("cruise_status") under MEMORY_POINT with the
 * MEMORY_POINT_CRUISE_STATUS action, converting a CruiseStatus into its dp string through the
 * BaseDpValueHandler parseValue hook.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class CruiseStatusDp extends BaseDpValueHandler {
    public CruiseStatusDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MEMORY_POINT;
    }

    @Override
    protected Action getSetting() {
        return Action.MEMORY_POINT_CRUISE_STATUS;
    }

    /**
     * A null or non-CruiseStatus argument fails the instanceof test and raises a RuntimeException
     * wrapping a "segment fault." Throwable.
     */
    @Override
    protected String parseValue(Object value) {
        if (!(value instanceof CruiseStatus)) {
            throw new RuntimeException(new Throwable("segment fault."));
        }
        CruiseStatus cruiseStatus = (CruiseStatus) value;

        return cruiseStatus.getDpValue();
    }

    @Override
    protected String getDpId() {
        return "179";
    }

    @Override
    protected String getDpCode() {
        return "cruise_status";
    }
}
