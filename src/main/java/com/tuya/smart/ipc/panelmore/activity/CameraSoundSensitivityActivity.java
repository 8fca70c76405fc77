package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.panelmore.R;

import unnamed.BaseListActivity;
import unnamed.SoundSensitivityPresenter;

/**
 * 声音侦测灵敏度
 */
public class CameraSoundSensitivityActivity extends BaseListActivity {

    private SoundSensitivityPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraSoundSensitivityActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SoundSensitivityPresenter(this, this, deviceId);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_sound_sensitivity_settings);
    }

    @Override
    public void onItemClick(String key) {
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.checkSensitivity(key, checked);
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
