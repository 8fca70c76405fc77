/*
 * Binds data point id "102" and code "supported_storage" to the STATION_STORAGE_SUPPORT action.
 * The rest comes from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class SupportedStorageDp extends BaseDpHandler {

    public SupportedStorageDp(DeviceBean device) {
        super(device);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.STATION_STORAGE_SUPPORT;
    }

    @Override
    protected String getDpId() {
        return "102";
    }

    @Override
    protected String getDpCode() {
        return "supported_storage";
    }
}
