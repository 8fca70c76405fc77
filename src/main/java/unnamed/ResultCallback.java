package unnamed;

/**
 * 异步结果的回调
 */
public interface ResultCallback<T> {
    void setValue(T value);
}
