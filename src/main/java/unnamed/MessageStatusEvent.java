package unnamed;

/**
 * 通知"我的"页重新查询未读状态
 */
public class MessageStatusEvent {
}
