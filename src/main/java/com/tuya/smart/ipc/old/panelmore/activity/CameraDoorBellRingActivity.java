package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.view.ICameraDoorBellRingView;

import java.util.List;

import unnamed.CameraBaseListActivity;
import unnamed.CameraDoorBellRingPresenter;

/**
 * 门铃响铃设置：配对门铃铃声设备；已配对时选铃声、调音量、移除
 */
public class CameraDoorBellRingActivity extends CameraBaseListActivity implements ICameraDoorBellRingView {

    private CameraDoorBellRingPresenter presenter;
    private View matchButton;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraDoorBellRingActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matchButton = findViewById(R.id.btn_doorbell_ring_match);
        matchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startMatch();
            }
        });
        presenter = new CameraDoorBellRingPresenter(this, devId, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.camera_activity_doorbell_ring;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ipc_doorbell_ring_settings);
    }

    @Override
    public void showSettingItems(List<IDisplayableItem> items) {
        updateItems(items);
    }

    @Override
    public void showPairedSettings() {
        matchButton.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMatchTip() {
        matchButton.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(String key) {
        presenter.sendCommand(key);
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.setSwitch(key, checked);
    }

    @Override
    public void onItemChecked(String key, boolean checked) {
        presenter.setSwitch(key, checked);
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
        presenter.setSwitch(key, checked);
    }

    @Override
    public void onItemValueChanged(String key, int value) {
        presenter.setValue(key, value);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
