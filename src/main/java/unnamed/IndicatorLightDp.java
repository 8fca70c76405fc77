/*
 * Binds data point id "101" and code "basic_indicator" to the INDICATOR_LIGHT action, and exposes
 * the id and code publicly. The rest comes from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class IndicatorLightDp extends BaseDpHandler {
    public IndicatorLightDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.INDICATOR_LIGHT;
    }

    @Override
    public String getDpId() {
        return "101";
    }

    @Override
    public String getDpCode() {
        return "basic_indicator";
    }
}
