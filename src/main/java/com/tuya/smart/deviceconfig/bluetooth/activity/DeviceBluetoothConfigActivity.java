package com.tuya.smart.deviceconfig.bluetooth.activity;

import unnamed.BaseActivity;

/**
 * 蓝牙配网页（由二维码/网关/蓝牙配网实现页面内容）
 */
public class DeviceBluetoothConfigActivity extends BaseActivity {
}
