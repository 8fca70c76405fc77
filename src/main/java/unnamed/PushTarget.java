package unnamed;

/**
 * 推送的别名或标签
 */
public class PushTarget {
    private final String content;

    public PushTarget(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
