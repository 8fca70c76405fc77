package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.old.panelmore.R;

import unnamed.CameraBaseListActivity;
import unnamed.MotionMonitorPresenter;

/**
 * 移动侦测设置页：开关、定时、灵敏度、报警间隔
 */
public class MotionMonitorActivity extends CameraBaseListActivity {

    private MotionMonitorPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, MotionMonitorActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MotionMonitorPresenter(this, this, devId);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ipc_motion_switch);
    }

    @Override
    public void onItemClick(String key) {
        presenter.startClickItem(key);
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.checkItem(key, checked);
    }

    @Override
    public void onItemChecked(String key, boolean checked) {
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
