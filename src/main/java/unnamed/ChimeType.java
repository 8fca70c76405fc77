package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 门铃铃声类型（dp chime_settings）：机械、电子、无；NONE 为未选择
 */
public enum ChimeType implements ITuyaMqttCameraDeviceManager.RecordType {
    MECHIANEL("0"),
    DIGITAL("1"),
    WITHOUT("2"),
    NONE("");

    private final String dpValue;

    ChimeType(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
