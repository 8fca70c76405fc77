package com.tuya.smart.deviceconfig.discover.activity;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.BindDeviceSuccessFragment;

/**
 * 配网成功页：列出 ConfigDeviceCache 里添加成功和已被绑定的设备
 */
public class DeviceBaseBindSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BindDeviceSuccessFragment()).commit();
        }
    }
}
