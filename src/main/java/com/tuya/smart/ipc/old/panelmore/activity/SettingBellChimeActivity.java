package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.old.panelmore.R;

import unnamed.CameraBaseListActivity;

/**
 * 门铃铃声设置
 */
public class SettingBellChimeActivity extends CameraBaseListActivity {

    public static Intent a(String devId, Context context) {
        Intent intent = new Intent(context, SettingBellChimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ipc_chime_settings);
    }

    @Override
    public void onItemClick(String key) {
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
    }

    @Override
    public void onItemChecked(String key, boolean checked) {
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
    }
}
