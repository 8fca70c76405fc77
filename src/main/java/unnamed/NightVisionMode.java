package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 红外夜视模式（dp basic_nightvision）
 */
public enum NightVisionMode implements ITuyaMqttCameraDeviceManager.StatusMode {
    AUTO("0"),
    CLOSE("1"),
    OPEN("2");

    private final String dpValue;

    NightVisionMode(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
