package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.view.ICameraLoadView;

import unnamed.BaseActivity;
import unnamed.DisplayAdjustPresenter;
import unnamed.LoadingDialogHelper;

/**
 * 显示调节：亮度、对比度、锐度；进度条从范围的最小值算起
 */
public class CameraDisplayAdjustActivity extends BaseActivity implements ICameraLoadView {

    private DisplayAdjustPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraDisplayAdjustActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_display_adjust);
        setTitle(getString(R.string.ipc_settings_display_adjust_title));
        presenter = new DisplayAdjustPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);

        final int[] brightRange = presenter.getBrightnessRange();
        SeekBar bright = setup(R.id.sb_display_brightness, brightRange, presenter.getBrightness());
        bright.setOnSeekBarChangeListener(new CameraSirenAdjustActivity.StopListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setBrightness(brightRange[0] + seekBar.getProgress());
            }
        });
        final int[] contrastRange = presenter.getContrastRange();
        SeekBar contrast = setup(R.id.sb_display_contrast, contrastRange, presenter.getContrast());
        contrast.setOnSeekBarChangeListener(new CameraSirenAdjustActivity.StopListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setContrast(contrastRange[0] + seekBar.getProgress());
            }
        });
        final int[] saturationRange = presenter.getSaturationRange();
        SeekBar saturation = setup(R.id.sb_display_saturation, saturationRange, presenter.getSaturation());
        saturation.setOnSeekBarChangeListener(new CameraSirenAdjustActivity.StopListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setSaturation(saturationRange[0] + seekBar.getProgress());
            }
        });
    }

    private SeekBar setup(int id, int[] range, int value) {
        SeekBar bar = findViewById(id);
        bar.setMax(range[1] - range[0]);
        bar.setProgress(value - range[0]);
        return bar;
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
}
