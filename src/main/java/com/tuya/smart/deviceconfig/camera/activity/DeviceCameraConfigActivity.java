package com.tuya.smart.deviceconfig.camera.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.ConfigBasePresenter;
import unnamed.ConfigType;
import unnamed.DeviceConfigActivity;
import unnamed.QcConfigPresenter;

/**
 * 摄像头二维码配网页（摄像头扫手机上的二维码）
 */
public class DeviceCameraConfigActivity extends DeviceConfigActivity {

    @Override
    public ConfigBasePresenter createPresenter(Context context, IDeviceConfigView view) {
        setLinkMode(ConfigType.QC);
        return new QcConfigPresenter(context, view);
    }
}
