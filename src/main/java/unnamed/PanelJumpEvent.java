package unnamed;

/**
 * 打开设备或群组面板的事件
 */
public class PanelJumpEvent {
    private final String deviceId;
    private final long groupId;

    public PanelJumpEvent(String deviceId, long groupId) {
        this.deviceId = deviceId;
        this.groupId = groupId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getGroupId() {
        return groupId;
    }
}
