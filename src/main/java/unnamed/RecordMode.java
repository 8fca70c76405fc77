package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * SD 卡录制模式（dp record_mode）
 */
public enum RecordMode implements ITuyaMqttCameraDeviceManager.RecordMode {
    EVENT("1"),
    CONTINUOUS_RECORD("2");

    private final String dpValue;

    RecordMode(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
