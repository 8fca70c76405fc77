package com.tuya.smart.deviceconfig.sub.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.ConfigBasePresenter;
import unnamed.ConfigType;
import unnamed.DeviceConfigActivity;
import unnamed.GwSubConfigPresenter;

/**
 * Zigbee / 433 子设备配网页（经由 "devid" 给的网关）
 */
public class DeviceGWSubConfigActivity extends DeviceConfigActivity {

    @Override
    public ConfigBasePresenter createPresenter(Context context, IDeviceConfigView view) {
        setLinkMode(ConfigType.ZIGSUB);
        GwSubConfigPresenter presenter = new GwSubConfigPresenter(context, view);
        presenter.setDevId(getIntent().getStringExtra("devid"));
        return presenter;
    }
}
