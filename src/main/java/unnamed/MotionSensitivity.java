package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 移动侦测灵敏度（dp motion_sensitivity）
 */
public enum MotionSensitivity implements ITuyaMqttCameraDeviceManager.RotateMode {
    LOW("0"),
    MIDDLE("1"),
    HIGH("2");

    private final String dpValue;

    MotionSensitivity(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
