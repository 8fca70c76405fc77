/*
 * Binds data point id "107" and code "basic_wdr" to the WDR action. Everything else comes from
 * BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class WdrDp extends BaseDpHandler {
    public WdrDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.WDR;
    }

    @Override
    public String getDpId() {
        return "107";
    }

    @Override
    protected String getDpCode() {
        return "basic_wdr";
    }
}
