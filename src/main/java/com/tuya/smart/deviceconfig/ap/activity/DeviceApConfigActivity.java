package com.tuya.smart.deviceconfig.ap.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.ApConfigPresenter;
import unnamed.ConfigBasePresenter;
import unnamed.ConfigType;
import unnamed.DeviceConfigActivity;

/**
 * AP（热点）配网页
 */
public class DeviceApConfigActivity extends DeviceConfigActivity {

    @Override
    public ConfigBasePresenter createPresenter(Context context, IDeviceConfigView view) {
        setLinkMode(ConfigType.AP);
        return new ApConfigPresenter(context, view);
    }
}
