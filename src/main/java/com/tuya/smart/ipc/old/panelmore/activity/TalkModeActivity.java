package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.old.panelmore.R;

import unnamed.CameraBaseListActivity;
import unnamed.TalkModePresenter;

/**
 * 对讲方式设置
 */
public class TalkModeActivity extends CameraBaseListActivity {

    private TalkModePresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, TalkModeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TalkModePresenter(this, this, devId);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ipc_talk_mode);
    }

    @Override
    public void onItemClick(String key) {
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.startCheck(key, checked);
    }

    @Override
    public void onItemChecked(String key, boolean checked) {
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
