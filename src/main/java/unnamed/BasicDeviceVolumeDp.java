/*
 * Deprecated handler that binds data point id "160" and code "basic_device_volume" to the
 * TOCO_DEVICE_VOLUME camera action. All other behavior comes from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

@Deprecated
public class BasicDeviceVolumeDp extends BaseDpHandler {

    public BasicDeviceVolumeDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.TOCO_DEVICE_VOLUME;
    }

    @Override
    public String getDpId() {
        return "160";
    }

    @Override
    protected String getDpCode() {
        return "basic_device_volume";
    }
}
