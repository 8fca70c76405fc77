package com.tuya.smart.jsbridge.dsbridge;

/**
 * JS 调用的回调：complete 结束本次调用，setProgressData 可多次回传
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void setProgressData(T value);
}
