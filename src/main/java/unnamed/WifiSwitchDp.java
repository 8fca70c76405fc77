/*
 * Binds data point id "122" and code "ipc_wifi_switch" to the WIFI_SWITCH action. The rest comes
 * from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class WifiSwitchDp extends BaseDpHandler {
    public WifiSwitchDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.WIFI_SWITCH;
    }

    @Override
    protected String getDpId() {
        return "122";
    }

    @Override
    protected String getDpCode() {
        return "ipc_wifi_switch";
    }
}
