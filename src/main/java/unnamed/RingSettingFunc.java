/*
 * Title entry for the ring settings, using the base single-row layout. It appears under the same
 * aw() check as RingRemoveFunc, and taps post the constructor's message id.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;

public class RingSettingFunc extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public RingSettingFunc(int messageId, ITuyaMqttCameraDeviceManager deviceManager) {
        super(messageId);
        this.deviceManager = deviceManager;
    }

    @Override
    public int q_() {
        return R.string.ipc_settings_ring;
    }
    @Override
    public boolean isSupported() {
        return deviceManager.aw();
    }

}
