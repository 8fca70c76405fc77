package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.panelmore.R;

import unnamed.BaseListActivity;
import unnamed.RecordModePresenter;

/**
 * SD 卡录像模式
 */
public class CameraRecordModeActivity extends BaseListActivity {

    private RecordModePresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraRecordModeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RecordModePresenter(this, this, deviceId);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_sdcard_record_mode_txt);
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
