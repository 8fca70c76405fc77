package com.tuya.smart.panelsplitcaller.api;

/**
 * 拆包加载已开启
 */
public interface EnableSplitCallback {

    void onEnabled();
}
