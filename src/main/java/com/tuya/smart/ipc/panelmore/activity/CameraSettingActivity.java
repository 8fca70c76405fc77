package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingView;

import unnamed.ActivityNavigator;
import unnamed.BaseListActivity;
import unnamed.CameraSettingPresenter2;
import unnamed.ToastUtil2;

/**
 * 摄像头设置页（新版）：各设置条目，点击打开对应页面
 */
public class CameraSettingActivity extends BaseListActivity implements ICameraSettingView {

    private CameraSettingPresenter2 presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraSettingActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CameraSettingPresenter2(this, this, deviceId);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_panel_settings);
    }

    @Override
    public void onItemClick(String key) {
        presenter.onItemClick(key);
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.onItemClick(key);
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
        presenter.setDeviceOption(key, checked);
    }

    @Override
    public void openPageForResult(Intent intent, int requestCode) {
        ActivityNavigator.startActivityForResult(this, intent, requestCode, 0, false);
    }

    @Override
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        super.finish();
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showToast(this, resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        presenter.pauseModel();
        super.onPause();
    }

    @Override
    public void finish() {
        presenter.finishWithResult(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
