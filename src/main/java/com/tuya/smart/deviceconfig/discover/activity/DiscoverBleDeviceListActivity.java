package com.tuya.smart.deviceconfig.discover.activity;

import unnamed.BaseActivity;

/**
 * 蓝牙扫描到的设备列表页（只作为跳转目标存在，列表页面尚未接入）
 */
public class DiscoverBleDeviceListActivity extends BaseActivity {
}
