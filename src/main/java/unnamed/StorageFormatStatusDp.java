/*
 * Handles data point id "107" with code "storage_format_status" for the STATION_SD_FORMAT_STATE
 * action. Its b throws a RuntimeException for every argument, so this handler converts no value.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class StorageFormatStatusDp extends BaseDpHandler {

    public StorageFormatStatusDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.STATION_SD_FORMAT_STATE;
    }

    @Override
    public String b(Object obj) {
        throw new RuntimeException(new Throwable("none support this dps."));
    }

    @Override
    public String getDpId() {
        return "107";
    }

    @Override
    protected String getDpCode() {
        return "storage_format_status";
    }
}
