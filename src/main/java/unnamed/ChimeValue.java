package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 门铃铃声设备（dp doorbell_ring_exist）：配对后为 "1"，移除后为 "0"
 */
public enum ChimeValue implements ITuyaMqttCameraDeviceManager.SdMode {
    MATCH("1"),
    REMOVE("0");

    private final String dpValue;

    ChimeValue(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
