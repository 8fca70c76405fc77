package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * 门铃铃声（dp chime_ring_tune）：铃声 1 到 4
 */
public enum BellSoundValue implements ITuyaMqttCameraDeviceManager.IntervalMode {
    RING_1("1"),
    RING_2("2"),
    RING_3("3"),
    RING_4("4");

    private final String dpValue;

    BellSoundValue(String dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String getDpValue() {
        return dpValue;
    }
}
