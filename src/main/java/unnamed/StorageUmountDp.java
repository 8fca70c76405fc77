/*
 * Binds data point id "106" and code "storage_umount" to the STATION_SD_UMOUNT action. Everything
 * else is inherited from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class StorageUmountDp extends BaseDpHandler {
    public StorageUmountDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.STATION_SD_UMOUNT;
    }

    @Override
    public String getDpId() {
        return "106";
    }

    @Override
    protected String getDpCode() {
        return "storage_umount";
    }
}
