package com.tuya.smart.jsbridge.base;

/**
 * 回调
 */
public interface Callback {

    void onResult(Object result);
}
