/*
 * Handles data point id "196" with code "ipc_video_layout" for the VIDEO_LAYOUT action, converting
 * a ViewMode into its dp value.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class IpcVideoLayoutDp extends BaseDpValueHandler {

    public IpcVideoLayoutDp(DeviceBean device) {
        super(device);
    }

    @Override
    protected String parseValue(Object object) {
        if (object instanceof ViewMode) {
            ViewMode mode = (ViewMode) object;
            return mode.getDpValue();
        } else {
            throw new RuntimeException(new Throwable("segment fault."));
        }
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.VIDEO_LAYOUT;
    }

    @Override
    public String getDpId() {
        return "196";
    }

    @Override
    protected String getDpCode() {
        return "ipc_video_layout";
    }
}
