package com.tuya.smart.deviceconfig.gprs.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.ConfigBasePresenter;
import unnamed.ConfigType;
import unnamed.DeviceConfigActivity;
import unnamed.GprsConfigPresenter;

/**
 * GPRS 设备配网提示页：确认后打开扫码页按设备码绑定
 */
public class GPRSTipActivity extends DeviceConfigActivity {

    @Override
    public ConfigBasePresenter createPresenter(Context context, IDeviceConfigView view) {
        setLinkMode(ConfigType.GPRS);
        return new GprsConfigPresenter(context, view);
    }
}
