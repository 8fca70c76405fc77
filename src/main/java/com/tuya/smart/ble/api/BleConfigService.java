package com.tuya.smart.ble.api;

import android.content.Context;

import unnamed.MicroService;

/**
 * 单点蓝牙模块服务
 */
public abstract class BleConfigService extends MicroService {

    /** 蓝牙设备的固件升级 */
    public abstract Object getFirmwareUpgradeBlePresenter(Context context, String devId);
}
