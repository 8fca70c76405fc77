/*
 * Declares data point "178" ("memory_point_set") as MEMORY_POINT with the MEMORY_POINT_OPERATE
 * action.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class MemoryPointSetDp extends BaseDpHandler {
    public MemoryPointSetDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.MEMORY_POINT;
    }

    /**
     * The category is shared with the cruise handlers, so this action is what sets point
     * operations apart from cruise settings.
     */
    @Override
    protected Action getSetting() {
        return Action.MEMORY_POINT_OPERATE;
    }

    @Override
    protected String getDpId() {
        return "178";
    }

    @Override
    protected String getDpCode() {
        return "memory_point_set";
    }
}
