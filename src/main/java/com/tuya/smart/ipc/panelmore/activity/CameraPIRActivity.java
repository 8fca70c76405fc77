package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.panelmore.R;

import unnamed.BaseListActivity;
import unnamed.PirPresenter;

/**
 * PIR 灵敏度
 */
public class CameraPIRActivity extends BaseListActivity {

    private PirPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraPIRActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PirPresenter(this, this, deviceId);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_pir_switch);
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
