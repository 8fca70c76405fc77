package unnamed;

/**
 * 消息中心的事件：某个消息来源 (srcId) 的消息已处理
 */
public class MessageSelectEvent {
    public String srcId;
}
