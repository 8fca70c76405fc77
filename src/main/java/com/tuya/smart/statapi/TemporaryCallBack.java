package com.tuya.smart.statapi;

/**
 * 埋点数据合并回调
 */
public interface TemporaryCallBack extends com.tuya.smart.statsdkapi.callback.TemporaryCallBack {
}
