package com.tuya.smart.panelsplitcaller.api;

/**
 * 拆包面板链接基础包的结果
 */
public interface SymlinkCallback {

    void onSuccess();

    void onFailure(int errorCode);
}
