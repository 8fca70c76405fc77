package com.tuya.smart.deviceconfig.bluetooth.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.BluetoothConfigPresenter;
import unnamed.ConfigBasePresenter;
import unnamed.ConfigType;
import unnamed.DeviceConfigActivity;

/**
 * 蓝牙配网页：确认后打开蓝牙扫描页（路由 bleScan）
 */
public class DeviceBluetoothConfigActivity extends DeviceConfigActivity {

    @Override
    public ConfigBasePresenter createPresenter(Context context, IDeviceConfigView view) {
        setLinkMode(ConfigType.BT);
        return new BluetoothConfigPresenter(context, view);
    }
}
