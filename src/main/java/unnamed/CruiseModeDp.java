/*
 * Handles data point "175" ("cruise_mode") in the MEMORY_POINT category, narrowed by the
 * MEMORY_POINT_CRUISE_MODE action, and extends BaseDpValueHandler so that parseValue can turn a
 * CruiseMode object into the string its getDpValue supplies.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class CruiseModeDp extends BaseDpValueHandler {
    public CruiseModeDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MEMORY_POINT;
    }

    @Override
    protected Action getSetting() {
        return Action.MEMORY_POINT_CRUISE_MODE;
    }

    /**
     * Accepts only a CruiseMode; any other type, including null, fails the instanceof check and
     * throws.
     */
    @Override
    protected String parseValue(Object value) {
        if (!(value instanceof CruiseMode)) {
            throw new RuntimeException(new Throwable("segment fault."));
        }
        CruiseMode cruiseMode = (CruiseMode) value;

        return cruiseMode.getDpValue();
    }

    @Override
    public String getDpId() {
        return "175";
    }

    @Override
    protected String getDpCode() {
        return "cruise_mode";
    }
}
