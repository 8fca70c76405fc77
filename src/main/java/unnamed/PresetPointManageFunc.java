/*
 * Settings entry for preset point management that supplies only a title string and an availability
 * check. Item building and the click message are left to BaseSettingItem.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

public class PresetPointManageFunc extends BaseSettingItem {
    private ITuyaMqttCameraDeviceManager cameraManager;

    public PresetPointManageFunc(ITuyaMqttCameraDeviceManager cameraManager, int clickMsgWhat) {
        super(clickMsgWhat);
        this.cameraManager = cameraManager;
    }

    @Override
    public boolean isAvailable() {
        // Returns false when no camera manager was given; otherwise cj() decides.
        return cameraManager != null && cameraManager.cj();
    }

    @Override
    public int getTitleResId() {
        return R.string.ipc_settings_preset_point_manage;
    }

}
