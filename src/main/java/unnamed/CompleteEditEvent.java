package unnamed;

/**
 * 消息中心的事件
 */
public class CompleteEditEvent {
}
