/*
 * Binds data point id "104" and code "storage_status" to the STATION_SD_STATUS action.
 * StorageCapacityDp reads this id to fill in its status.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class StorageStatusDp extends BaseDpHandler {
    public StorageStatusDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.STATION_SD_STATUS;
    }

    @Override
    public String getDpId() {
        return "104";
    }

    @Override
    protected String getDpCode() {
        return "storage_status";
    }
}
