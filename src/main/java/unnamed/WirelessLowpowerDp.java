package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 低电量提醒阈值（wireless_lowpower）：上报后电量页刷新
 */
public class WirelessLowpowerDp extends BaseDpHandler {

    public WirelessLowpowerDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraNotifyModel.CameraAction getAction() {
        return CameraNotifyModel.CameraAction.ELECTRIC_LOW_POWER_TIP;
    }

    @Override
    protected String getDpId() {
        return "147";
    }

    @Override
    protected String getDpCode() {
        return "wireless_lowpower";
    }
}
