package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 画面翻转方式（dp ipc_flip）：关闭、水平、垂直、旋转 180°
 */
public enum FlipMode implements ITuyaMqttCameraDeviceManager.FlipMode {
    CLOSE("0"),
    HORIZONTAL("1"),
    VERTICAL("2"),
    ROTATE180("3");

    private final String dpValue;

    FlipMode(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
