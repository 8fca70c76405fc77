package unnamed;

/**
 * 设备状态变化
 */
public class DeviceStatusEvent {
}
