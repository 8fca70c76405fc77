package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 声音侦测灵敏度（dp decibel_sensitivity）
 */
public enum SoundSensitivity implements ITuyaMqttCameraDeviceManager.SettingType {
    LOW("0"),
    HIGH("1");

    private final String dpValue;

    SoundSensitivity(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
