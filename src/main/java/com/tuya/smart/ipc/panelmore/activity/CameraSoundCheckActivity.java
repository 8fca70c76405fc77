package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.panelmore.R;

import unnamed.BaseListActivity;
import unnamed.SoundCheckPresenter2;

/**
 * 声音侦测设置（新版）：开关与灵敏度
 */
public class CameraSoundCheckActivity extends BaseListActivity {

    private SoundCheckPresenter2 presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraSoundCheckActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SoundCheckPresenter2(this, this, deviceId);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_sound_detect_settings);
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
