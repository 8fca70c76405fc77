package com.tuya.smart.deviceconfig.base.activity;

import android.content.Intent;
import android.view.View;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.searchv2.SearchConfigActivity;

import unnamed.ConfigAllLeftFragment;

/**
 * 添加设备首页：左边分类、右边设备类型（ConfigAllLeftFragment）
 */
public class ConfigAllDMSActivity extends ConfigBaseActivity {

    private View toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.config_activity_config_all_dms;
    }

    @Override
    public void initHeaderViews() {
        toolbar = findViewById(R.id.toolbar_top_view);
    }

    @Override
    public void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_config_all_dms) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_config_all_dms, new ConfigAllLeftFragment())
                    .commit();
        }
        // 自动发现：搜索附近的网关和蓝牙设备
        findViewById(R.id.tv_config_auto_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfigAllDMSActivity.this, SearchConfigActivity.class));
            }
        });
    }

    // 支持搜索
    public void onSearchEnabled() {
    }

    // 点击搜索框，隐藏标题栏
    public void onSearchViewTouched() {
        toolbar.setVisibility(View.GONE);
    }

    // 退出搜索，显示标题栏
    public void onSearchViewBack() {
        toolbar.setVisibility(View.VISIBLE);
    }
}
