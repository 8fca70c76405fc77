/*
 * Binds data point id "101" and code "basic_indicator" to the STATION_INDICATOR action. Reading,
 * sending and event reporting are inherited from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class BasicIndicatorDp extends BaseDpHandler {

    public BasicIndicatorDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.STATION_INDICATOR;
    }

    @Override
    protected String getDpId() {
        return "101";
    }

    @Override
    protected String getDpCode() {
        return "basic_indicator";
    }
}
