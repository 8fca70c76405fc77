package com.tuya.share.core;

/**
 * 分享结果
 */
public interface ShareCallback {

    void onSuccess();

    void onCancel();

    void onError(int code, String message);
}
