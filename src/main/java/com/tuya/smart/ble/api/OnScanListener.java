package com.tuya.smart.ble.api;

import com.tuya.smart.android.ble.api.ScanDeviceBean;

/**
 * 蓝牙配网扫描的回调
 */
public interface OnScanListener {

    void onScanStart();

    /** 扫到一个新的待配网设备 */
    void onNewDevice(ScanDeviceBean bean);

    /** 扫描被取消 */
    void onScanStop();

    /** 扫描时间到 */
    void onScanOver();
}
