package com.tuya.smart.bleconfig.activity;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ConfigSuccessFragment;

/**
 * 蓝牙配网结果页（路由 ble_config_success）：ConfigSuccessFragment 显示路由带来的设备或错误
 */
public class BleConfigSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ConfigSuccessFragment fragment = new ConfigSuccessFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
