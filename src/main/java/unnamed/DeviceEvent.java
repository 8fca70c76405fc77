package unnamed;

/**
 * 设备已被移除
 */
public class DeviceEvent {
}
