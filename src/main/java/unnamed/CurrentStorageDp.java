/*
 * Binds data point id "113" and code "current_storage" to the STATION_STORAGE_CUR_SET action. The
 * rest of its behavior is inherited from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class CurrentStorageDp extends BaseDpHandler {

    public CurrentStorageDp(DeviceBean mDevice) {
        super(mDevice);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.STATION_STORAGE_CUR_SET;
    }

    @Override
    protected String getDpId() {
        return "113";
    }

    @Override
    protected String getDpCode() {
        return "current_storage";
    }
}
