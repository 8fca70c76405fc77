package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.old.panelmore.R;

import unnamed.CameraBaseListActivity;
import unnamed.SoundCheckPresenter;

/**
 * 声音侦测设置：开关、灵敏度
 */
public class SoundCheckActivity extends CameraBaseListActivity {

    private SoundCheckPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, SoundCheckActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SoundCheckPresenter(this, this, devId);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ipc_sound_detect_switch);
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
