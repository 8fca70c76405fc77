/*
 * A Wi-Fi settings entry whose rows come from BaseSettingItem. It shows only when a manager exists
 * and reports the capability, and getTitleRes always returns the Wi-Fi title string.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

public class WifiFunc extends BaseSettingItem{
    private ITuyaMqttCameraDeviceManager manager;

    public WifiFunc( ITuyaMqttCameraDeviceManager deviceManager, int res) {
        super(res);
        manager = deviceManager;
    }

    // Shown when the device supports Wi-Fi settings
    @Override
    public boolean isFuncSupported() {
        // A null manager hides the entry instead of throwing.
        return manager != null && manager.cv();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_device_wf_title;
    }
}
