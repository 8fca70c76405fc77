package unnamed;

/**
 * "我的"tab 是否有新内容（true 显示红点）
 */
public class LoginStatusEvent {
    private final boolean hasNew;

    public LoginStatusEvent(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public boolean isHasNew() {
        return hasNew;
    }
}
