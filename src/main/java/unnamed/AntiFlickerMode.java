package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 抗闪烁（dp basic_anti_flicker）
 */
public enum AntiFlickerMode implements ITuyaMqttCameraDeviceManager.SpeakerMode {
    CLOSE("0"),
    HZ50("1"),
    HZ60("2");

    private final String dpValue;

    AntiFlickerMode(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
