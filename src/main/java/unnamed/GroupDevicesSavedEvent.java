package unnamed;

/**
 * 群组设备已保存的事件
 */
public class GroupDevicesSavedEvent {
}
