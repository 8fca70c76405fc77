package com.tuya.smart.bleconfig.activity;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.SingleBleBindFragment;

/**
 * 单蓝牙设备配网页（路由 single_ble_config）：激活 key_uuid 的设备，结果交回扫描页
 */
public class BleConfigBindActivity extends BaseActivity {

    private SingleBleBindFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (SingleBleBindFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = new SingleBleBindFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment.isExitAllowed()) {
            super.onBackPressed();
        }
    }
}
