package unnamed;

/**
 * 打开群组面板的事件
 */
public class GroupJumpEvent {
    private final long groupId;

    public GroupJumpEvent(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
