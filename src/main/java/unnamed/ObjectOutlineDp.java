/*
 * Declares data point "198" ("ipc_object_outline") for the OBJECT_OUTLINE category; it sets no
 * action and inherits all value handling from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class ObjectOutlineDp extends BaseDpHandler {
    public ObjectOutlineDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.OBJECT_OUTLINE;
    }

    @Override
    protected String getDpId() {
        return "198";
    }

    @Override
    protected String getDpCode() {
        return "ipc_object_outline";
    }
}
