/*
 * Decides whether an SD card settings entry is offered, from ak() and the value I() returns; the
 * rows themselves come from the base class.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

public class SdCardSettingsItem2 extends BaseSettingItem {
    private ITuyaMqttCameraDeviceManager deviceManager;

    public SdCardSettingsItem2(int i, ITuyaMqttCameraDeviceManager deviceManager) {
        super(i);
        this.deviceManager = deviceManager;
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_sdcard_settings;
    }

    @Override
    public boolean isFuncSupported() {
        if (deviceManager.ak() ) {
            // Shown only for an integer SD card status other than 5
            Object sdCardStatus = deviceManager.I();
            // A null or non-Integer status falls through to false, as does ak() being false. For
            // example, 2 gives true.
            if (sdCardStatus instanceof Integer) {
                if ((Integer) sdCardStatus == 5) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}
