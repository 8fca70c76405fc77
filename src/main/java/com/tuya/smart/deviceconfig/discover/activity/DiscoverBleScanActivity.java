package com.tuya.smart.deviceconfig.discover.activity;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.BleScanPopupFragment;

/**
 * 附近蓝牙设备的发现弹窗页（路由 discover_ble_scan，"ble_scan_device_list"：发现的设备）
 */
public class DiscoverBleScanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, BleScanPopupFragment.newInstance(getIntent().getStringArrayListExtra("ble_scan_device_list")))
                    .commit();
        }
    }
}
