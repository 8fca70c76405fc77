/*
 * Binds data point id "149" and code "wireless_awake" to the WIRELESS_AWAKE action. Everything
 * else is inherited from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class WirelessAwakeDp extends BaseDpHandler {
    public WirelessAwakeDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.WIRELESS_AWAKE;
    }

    @Override
    protected String getDpId() {
        return "149";
    }

    @Override
    protected String getDpCode() {
        return "wireless_awake";
    }
}
