package unnamed;

/**
 * 配网结果有更新（又添加了设备）
 */
public class DevConfigEvent {
}
