package com.tuya.smart.deviceconfig.nb.activity;

import unnamed.BaseActivity;

/**
 * NB 设备配网页（由二维码/网关/蓝牙配网实现页面内容）
 */
public class DeviceNBConfigActivity extends BaseActivity {
}
