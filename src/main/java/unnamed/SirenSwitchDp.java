/*
 * Binds data point id "114" and code "siren_switch" to the STATION_ALERT_SIREN action. All other
 * behavior comes from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class SirenSwitchDp extends BaseDpHandler {

    public SirenSwitchDp(DeviceBean mDevice) {
        super(mDevice);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.STATION_ALERT_SIREN;
    }

    @Override
    protected String getDpId() {
        return "114";
    }

    @Override
    protected String getDpCode() {
        return "siren_switch";
    }
}
