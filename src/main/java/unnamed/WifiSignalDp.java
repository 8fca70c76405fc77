/*
 * Deprecated handler that binds data point id "137" and code "DpWifiSignal" to the WIFI_SIGNAL
 * action, relying on BaseDpHandler for the rest.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

@Deprecated
public class WifiSignalDp extends BaseDpHandler {

    public WifiSignalDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.WIFI_SIGNAL;
    }

    @Override
    public String getDpId() {
        return "137";
    }

    @Override
    protected String getDpCode() {
        return "DpWifiSignal";
    }
}
