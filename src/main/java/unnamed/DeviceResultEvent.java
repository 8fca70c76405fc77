package unnamed;

/**
 * 一个设备的配网结果：设备 id 与配网方式（DeviceModeType 的 type）
 */
public class DeviceResultEvent {
    private final String devId;
    private final int type;

    public DeviceResultEvent(String devId, int type) {
        this.devId = devId;
        this.type = type;
    }

    public String getDevId() {
        return devId;
    }

    public int getType() {
        return type;
    }
}
