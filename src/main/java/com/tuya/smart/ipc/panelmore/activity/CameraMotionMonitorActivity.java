package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.panelmore.R;

import unnamed.BaseListActivity;
import unnamed.MotionDetectPresenter;

/**
 * 侦测设置（新版）：移动侦测、声音侦测与报警时间
 */
public class CameraMotionMonitorActivity extends BaseListActivity {

    private MotionDetectPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraMotionMonitorActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MotionDetectPresenter(this, this, deviceId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumeModel();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_motion_detected_switch_settings);
    }

    @Override
    public void onItemClick(String key) {
        presenter.clickItem(key);
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.checkItem(key, checked);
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
