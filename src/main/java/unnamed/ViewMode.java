package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 视频画面布局（dp ipc_video_layout）：全景+放大、全景、放大
 */
public enum ViewMode implements ITuyaMqttCameraDeviceManager.ViewType {
    ALL("0"),
    FULL("1"),
    ZOOM("2");

    private final String dpValue;

    ViewMode(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
