/*
 * Settings entry for timed recording that supplies a title string, a fixed id and an availability
 * check. Everything else is inherited from BaseSettingItem.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

public class RecordAlarmTimerFunc extends BaseSettingItem {
    private ITuyaMqttCameraDeviceManager cameraManager;

    //定时录像
    public RecordAlarmTimerFunc(int clickMsgWhat, ITuyaMqttCameraDeviceManager cameraManager) {
        super(clickMsgWhat);
        this.cameraManager = cameraManager;
    }

    @Override
    public int getTitleResId() {
        return R.string.ipc_sdcard_timer_settings;
    }

    @Override
    public boolean isAvailable() {
        // A null manager hides the entry instead of throwing.
        return cameraManager != null && cameraManager.aq();
    }

    @Override
    public String getFuncId() {
        // Overrides the inherited id with a fixed string.
        return "FuncRecordAlarmTimer";
    }
}
