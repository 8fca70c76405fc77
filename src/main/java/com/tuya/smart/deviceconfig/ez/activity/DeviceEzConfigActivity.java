package com.tuya.smart.deviceconfig.ez.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.ConfigBasePresenter;
import unnamed.ConfigType;
import unnamed.DeviceConfigActivity;
import unnamed.EzConfigPresenter;

/**
 * EZ（快连）配网页
 */
public class DeviceEzConfigActivity extends DeviceConfigActivity {

    @Override
    public ConfigBasePresenter createPresenter(Context context, IDeviceConfigView view) {
        setLinkMode(ConfigType.EZ);
        return new EzConfigPresenter(context, view);
    }
}
