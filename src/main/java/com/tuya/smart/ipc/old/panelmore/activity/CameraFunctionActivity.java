package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.old.panelmore.R;

import unnamed.CameraBaseListActivity;
import unnamed.CameraFuncListPresenter;

/**
 * 基础功能设置页（旧版）：夜视、翻转、水印、WDR、指示灯、校准、休眠、电池锁
 */
public class CameraFunctionActivity extends CameraBaseListActivity {

    private CameraFuncListPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraFunctionActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CameraFuncListPresenter(this, this, devId);
        presenter.refreshView();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ipc_basic_function);
    }

    @Override
    public void onItemClick(String key) {
        presenter.clickItem(key);
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.switchItem(key, checked);
    }

    @Override
    public void onItemChecked(String key, boolean checked) {
        presenter.switchItem(key, checked);
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
        presenter.switchItem(key, checked);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
