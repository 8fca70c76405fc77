package unnamed;

/**
 * 埋点参数：键和值
 */
public class TrackParam<T> {
    private final String key;
    private final T value;

    public TrackParam(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
