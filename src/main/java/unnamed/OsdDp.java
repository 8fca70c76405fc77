/*
 * Binds data point id "104" and code "basic_osd" to the WATERMARK action. Everything else is
 * inherited from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class OsdDp extends BaseDpHandler {

    public OsdDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.WATERMARK;
    }

    @Override
    public String getDpId() {
        return "104";
    }

    @Override
    protected String getDpCode() {
        return "basic_osd";
    }
}
