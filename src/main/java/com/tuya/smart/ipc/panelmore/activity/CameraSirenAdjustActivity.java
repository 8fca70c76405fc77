package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.view.ICameraLoadView;

import unnamed.BaseActivity;
import unnamed.CameraSirenAdjustPresenter;
import unnamed.LoadingDialogHelper;

/**
 * 警报音量与时长
 */
public class CameraSirenAdjustActivity extends BaseActivity implements ICameraLoadView {

    private CameraSirenAdjustPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraSirenAdjustActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_siren_adjust);
        setTitle(getString(R.string.ipc_settings_siren_adjust_title));
        presenter = new CameraSirenAdjustPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        SeekBar volume = findViewById(R.id.sb_siren_volume);
        volume.setProgress(presenter.getSirenVolume());
        volume.setOnSeekBarChangeListener(new StopListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setSirenVolume(seekBar.getProgress());
            }
        });
        SeekBar duration = findViewById(R.id.sb_siren_duration);
        duration.setProgress(presenter.getSirenAlarmMode());
        duration.setOnSeekBarChangeListener(new StopListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setSirenAlarmMode(seekBar.getProgress());
            }
        });
    }

    @Override
    public void showLoading() {
        LoadingDialogHelper.showFullPageLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.dismissFullPageLoading();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    // 松手时才下发
    abstract static class StopListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
    }
}
