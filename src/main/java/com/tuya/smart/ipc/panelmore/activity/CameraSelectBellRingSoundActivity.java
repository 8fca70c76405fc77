package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.panelmore.R;

import unnamed.BaseListActivity;
import unnamed.BellSoundPresenter;

/**
 * 门铃铃声选择（新版）：铃声 1 到 4
 */
public class CameraSelectBellRingSoundActivity extends BaseListActivity {

    private BellSoundPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraSelectBellRingSoundActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BellSoundPresenter(this, this, deviceId);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_settings_ring_tune_select);
    }

    @Override
    public void onItemClick(String key) {
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.setChecked(key, checked);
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
