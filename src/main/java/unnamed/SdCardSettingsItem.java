/*
 * SD card settings entry whose only logic is visibility: it needs deviceManager.ak() to be true
 * and deviceManager.I() to return an Integer other than 5.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;

public class SdCardSettingsItem extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public SdCardSettingsItem(int titleRes, ITuyaMqttCameraDeviceManager deviceManager) {
        super(titleRes);
        this.deviceManager = deviceManager;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_sdcard_settings;
    }

    @Override
    public boolean isEnabled() {
        if (!deviceManager.ak()) {
            return false;
        }
        Object value = deviceManager.I();
        // Any non-Integer result, including null, hides the entry; the unboxing runs only after
        // the instanceof check passes.
        return value instanceof Integer && (int) value != 5;
    }
}
