package com.tuya.smart.deviceconfig.gprs.activity;

import unnamed.BaseActivity;

/**
 * GPRS 设备配网提示页（由二维码/网关/蓝牙配网实现页面内容）
 */
public class GPRSTipActivity extends BaseActivity {
}
