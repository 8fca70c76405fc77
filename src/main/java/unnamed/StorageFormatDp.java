/*
 * Binds data point id "105" and code "storage_format" to the STATION_SD_FORMAT action. The rest is
 * inherited from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class StorageFormatDp extends BaseDpHandler {
    public StorageFormatDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.STATION_SD_FORMAT;
    }

    @Override
    public String getDpId() {
        return "105";
    }

    @Override
    protected String getDpCode() {
        return "storage_format";
    }
}
