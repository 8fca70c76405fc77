package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 低功耗摄像头的工作模式（dp ipc_work_mode）
 */
public enum PowerWorkMode implements ITuyaMqttCameraDeviceManager.SettingValue {
    LOW_POWER("0"),
    CONTINUOUS("1");

    private final String dpValue;

    PowerWorkMode(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
