package unnamed;

/**
 * 对讲方式（偏好 callmode 保存的值）：单向、双向
 */
public enum TalkMode {
    SINGLE(1),
    DOUBLE(2);

    private final int talkValue;

    TalkMode(int talkValue) {
        this.talkValue = talkValue;
    }

    public int getTalkValue() {
        return talkValue;
    }
}
