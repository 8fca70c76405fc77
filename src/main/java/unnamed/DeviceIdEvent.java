package unnamed;

/**
 * 设备重新连上
 */
public class DeviceIdEvent {

    private final String devId;

    public DeviceIdEvent(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
