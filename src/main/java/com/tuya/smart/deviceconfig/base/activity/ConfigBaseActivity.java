package com.tuya.smart.deviceconfig.base.activity;

import android.os.Bundle;

import unnamed.BaseActivity;

/**
 * 配网页面基类：设置布局后依次初始化标题栏、视图、presenter，再启动 presenter
 */
public abstract class ConfigBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupToolbar();
        initHeaderViews();
        initViews();
        initData();
        initPresenter();
        startPresenter();
    }

    public abstract int getLayoutId();

    public void setupToolbar() {
    }

    public void initHeaderViews() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initPresenter() {
    }

    public void startPresenter() {
    }
}
