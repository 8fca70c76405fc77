package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.panelmore.R;

import unnamed.BaseListActivity;
import unnamed.CameraFuncPresenter;

/**
 * 基础功能设置页（新版）：指示灯、画面方向与翻转、水印、抗频闪、WDR、对讲方式、校准、电池锁
 */
public class CameraFunctionActivity extends BaseListActivity {

    private CameraFuncPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraFunctionActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CameraFuncPresenter(this, this, deviceId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshList();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_basic_function);
    }

    @Override
    public void onItemClick(String key) {
        presenter.clickFunc(key);
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.clickFunc(key);
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
        presenter.switchFunc(key, checked);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
