/*
 * Carries a device id and a long value as an event posted on the SDK event bus.
 */
package unnamed;

public class DeviceEvent2 {
    private String devId;
    private long timestamp;

    public DeviceEvent2(String devId, long timestamp) {
        this.devId = devId;
        this.timestamp = timestamp;
    }

    public String getDevId() {
        return devId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
