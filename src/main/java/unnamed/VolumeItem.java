/*
 * Volume settings entry, shown when the stored manager's ax() returns true; it supplies the volume
 * title resource and has no other behaviour.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;

public class VolumeItem extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public VolumeItem(int titleRes, ITuyaMqttCameraDeviceManager deviceManager) {
        super(titleRes);
        this.deviceManager = deviceManager;
    }

    @Override
    public boolean isEnabled() {
        // No null guard, so the constructor's manager must be non-null.
        return this.deviceManager.ax();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_volume;
    }
}
