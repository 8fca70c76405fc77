package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * PIR 灵敏度（dp pir_switch）
 */
public enum LightStatusLevel implements ITuyaMqttCameraDeviceManager.AlgorithmMode {
    CLOSE("0"),
    LOW("1"),
    MID("2"),
    HIGH("3"),
    OPEN("4");

    private final String dpValue;

    LightStatusLevel(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
