package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 云台的方向（ptz_control 的取值），以及云台上报的状态
 */
public enum CameraEventListener implements ITuyaMqttCameraDeviceManager.ControlCode {
    UP("0"),
    RIGHT("2"),
    DOWN("4"),
    LEFT("6"),
    // 云台上报：校准中、转到尽头
    CALIBRATING("calibrating"),
    ROTATE("limit");

    private final String dpValue;

    CameraEventListener(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
