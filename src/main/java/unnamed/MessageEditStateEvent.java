package unnamed;

/**
 * 消息中心编辑状态：当前选中的条数
 */
public class MessageEditStateEvent {
    public final int count;

    public MessageEditStateEvent(int selectedCount) {
        this.count = selectedCount;
    }
}
