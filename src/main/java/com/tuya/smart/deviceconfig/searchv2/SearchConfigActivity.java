package com.tuya.smart.deviceconfig.searchv2;

import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.SearchConfigFragment;

/**
 * 自动发现页：搜索附近的网关和蓝牙设备（SearchConfigFragment）
 */
public class SearchConfigActivity extends BaseActivity {

    private SearchConfigFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            fragment = (SearchConfigFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        if (fragment == null) {
            fragment = new SearchConfigFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    // 页面显示（回到这页时也一样）：搜索页刷新手机状态
    @Override
    protected void onResume() {
        super.onResume();
        fragment.setUserVisibleHint(true);
    }

    // 配网流程和设置页的结果交给搜索页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
