package com.tuya.smart.deviceconfig.wired.activity;

import unnamed.BaseActivity;

/**
 * 有线网关配网页（由二维码/网关/蓝牙配网实现页面内容）
 */
public class DeviceWcConfigActivity extends BaseActivity {
}
