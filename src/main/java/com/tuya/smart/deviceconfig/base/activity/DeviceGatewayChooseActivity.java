package com.tuya.smart.deviceconfig.base.activity;

import unnamed.BaseActivity;

/**
 * 子设备配网的网关选择页（由二维码/网关/蓝牙配网实现页面内容）
 */
public class DeviceGatewayChooseActivity extends BaseActivity {
}
