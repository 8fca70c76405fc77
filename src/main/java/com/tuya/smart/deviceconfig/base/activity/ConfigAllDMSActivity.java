package com.tuya.smart.deviceconfig.base.activity;

import android.view.View;

import com.tuya.smart.deviceconfig.R;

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
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_config_all_dms, new ConfigAllLeftFragment())
                .commit();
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
