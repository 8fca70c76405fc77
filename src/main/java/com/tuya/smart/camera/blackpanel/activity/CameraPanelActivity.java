package com.tuya.smart.camera.blackpanel.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tuya.smart.camera.base.activity.CameraPanelBaseActivity;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.blackpanel.R;
import com.tuya.smart.camera.blackpanel.view.ICameraPanelView;
import com.tuya.smart.camera.blackpanel.view.RecordDialogConfirmCallback;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;

import unnamed.CameraCloudPlatformFragment;
import unnamed.CameraPanelPresenter;
import unnamed.ToastUtil2;

/**
 * 摄像头直播面板（路由 camera_panel）：视频、静音、清晰度、对讲、抓拍、录像
 */
public class CameraPanelActivity extends CameraPanelBaseActivity implements ICameraPanelView {

    private CameraPanelPresenter presenter;
    private Button snapshotButton;
    private TextView tipText;
    private View ptzContainer;
    private int callMode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPanelViews();
        snapshotButton = (Button) findViewById(R.id.camera_snapshot);
        tipText = (TextView) findViewById(R.id.camera_tip_text);
        ptzContainer = findViewById(R.id.camera_ptz_container);
        FrameLayout videoView = (FrameLayout) findViewById(R.id.camera_video_view);

        presenter = new CameraPanelPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        // 视频下方：云台页（云存储、方向、记忆点、巡航）
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.camera_ptz_container, CameraCloudPlatformFragment.newInstance(getIntent().getStringExtra("extra_camera_uuid")))
                    .commit();
        }
        presenter.applyConfig(videoView);
        showDeviceName(presenter.getDeviceName());
        updateMuteState(1);
        updateClarity(4);

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.restartPlay();
            }
        });
        clarityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.switchStreamQuality();
            }
        });
        talkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleRecording();
            }
        });
        snapshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.takeScreenshot();
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleRecord();
            }
        });
        findViewById(R.id.camera_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置：打开旧版摄像头设置页
                startActivity(CameraSettingActivity.createIntent(getIntent().getStringExtra("extra_camera_uuid"), CameraPanelActivity.this));
            }
        });
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusButton.setVisibility(View.GONE);
                // 休眠中则唤醒，否则重连
                presenter.resumeOrWake();
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleLandscapeControls();
            }
        });
    }

    public CameraPanelPresenter getPresenter() {
        return presenter;
    }

    // 云台页添加记忆点成功：抓一张图
    public void takeScreenshot() {
        presenter.takeScreenshot();
    }

    // 云台页在录像中切换时先确认停止录像
    public void confirmStopRecording(RecordDialogConfirmCallback callback) {
        presenter.confirmStopRecording(callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumeLive();
    }

    @Override
    protected void onPause() {
        presenter.pausePlay();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.onOrientationChanged(newConfig);
    }

    @Override
    public void onVideoStreamReady() {
        hideStatus();
    }

    @Override
    public void setCallMode(int callMode) {
        this.callMode = callMode;
    }

    @Override
    public void showLoadingState(int state, int tipRes) {
        showStatus(tipRes, 0);
    }

    @Override
    public void updateScreenOrientation(boolean portrait) {
        controlBar.setVisibility(View.VISIBLE);
        titleView.setVisibility(portrait ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTalkState(boolean talking, int callMode) {
        this.callMode = callMode;
        talkButton.setText(talking ? R.string.ipc_panel_talking : R.string.ipc_panel_talk);
    }

    @Override
    public void showWifiSignal(String signal) {
        if (signal != null) {
            tipText.setText("Wi-Fi " + signal + "%");
        }
    }

    @Override
    public void showSavedTip(String path, String tip) {
        tipText.setText(tip);
    }

    @Override
    public void showFirmwareUpgrade(String version, UpgradeInfoBean upgradeInfo) {
        tipText.setText(getString(R.string.ipc_panel_upgrade, version));
    }

    @Override
    public void updateClarity(int clarity) {
        clarityButton.setText(clarity == 4 ? R.string.ipc_panel_clarity_hd : R.string.ipc_panel_clarity_sd);
    }

    @Override
    public void showErrorWithButton(int tipRes, int buttonRes) {
        showStatus(tipRes, buttonRes);
    }

    @Override
    public void showLandscapeControlBar(boolean show) {
        controlBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeviceName(String name) {
        titleView.setText(name);
        setTitle(name);
    }

    @Override
    public void showDeviceOffline() {
        showStatus(R.string.ipc_panel_offline, 0);
    }

    @Override
    public void updateMuteState(int mute) {
        muteButton.setText(mute == 1 ? R.string.ipc_panel_unmute : R.string.ipc_panel_mute);
    }

    @Override
    public void showPreviewFailed(int tipRes, int buttonRes) {
        showStatus(tipRes, buttonRes);
    }

    @Override
    public void showLandscapePtz(boolean show) {
        ptzContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnapshotPath(String path) {
        tipText.setText(path);
    }

    @Override
    public void playSnapshotAnimation() {
        // 抓拍时视频闪一下
        View video = findViewById(R.id.camera_video_view);
        video.setAlpha(0.3f);
        video.animate().alpha(1f).setDuration(300).start();
    }

    @Override
    public void showTipToast(int tipRes, int type) {
        ToastUtil2.showShortToast(this, getString(tipRes));
    }

    @Override
    public void setRecordButtonsEnabled(boolean enable) {
        snapshotButton.setEnabled(enable);
        clarityButton.setEnabled(enable);
    }

    @Override
    public void showRecordSaved() {
        recordButton.setText(R.string.ipc_panel_record);
    }

    @Override
    public void setControlsEnabled(boolean enable) {
        muteButton.setEnabled(enable);
        clarityButton.setEnabled(enable);
        talkButton.setEnabled(enable);
        snapshotButton.setEnabled(enable);
        recordButton.setEnabled(enable);
    }

    @Override
    public void onPreviewStarted() {
        hideStatus();
        setControlsEnabled(true);
    }

    @Override
    public void showSirenState(boolean on) {
        // 此面板没有报警器按钮
    }

    @Override
    public void showRecordStarted() {
        recordButton.setText(R.string.ipc_panel_recording);
    }

    @Override
    public void showRecordStopped() {
        recordButton.setText(R.string.ipc_panel_record);
    }

    @Override
    public void onTalkPermissionDenied() {
        talkButton.setText(R.string.ipc_panel_talk);
    }

    @Override
    public void onClarityChangeFailed() {
        // 竖屏切换清晰度失败：按钮保持原来的清晰度
    }

    @Override
    public boolean isLandscapeControlBarShown() {
        return controlBar.getVisibility() == View.VISIBLE;
    }
}
