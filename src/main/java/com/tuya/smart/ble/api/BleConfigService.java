package com.tuya.smart.ble.api;

import android.content.Context;

import unnamed.MicroService;

/**
 * 单点蓝牙模块服务
 */
public abstract class BleConfigService extends MicroService {

    /** 蓝牙设备的固件升级 */
    public abstract Object getFirmwareUpgradeBlePresenter(Context context, String devId);

    /** 扫描待配网的蓝牙设备；isStart 为 true 时重新开始，之前扫到的也再报一次 */
    public abstract void startLeScan(boolean isStart, OnScanListener listener);

    /** 停止扫描 */
    public abstract void stopLeScan();
}
