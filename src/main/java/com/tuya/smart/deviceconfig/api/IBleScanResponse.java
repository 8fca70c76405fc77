package com.tuya.smart.deviceconfig.api;

/**
 * 扫到了待配网的蓝牙设备
 */
public interface IBleScanResponse {
    void onResponse();
}
