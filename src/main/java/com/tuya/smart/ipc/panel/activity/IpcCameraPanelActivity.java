package com.tuya.smart.ipc.panel.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tuya.smart.camera.base.activity.CameraPanelBaseActivity;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.panel.R;
import com.tuya.smart.ipc.panel.contract.CameraPanelContract;

import unnamed.IpcCameraPanelPresenter;
import unnamed.ToastUtil2;

/**
 * 半鱼眼摄像头直播面板（路由 ipc_camera_panel_3）：视频、静音、清晰度、对讲、抓拍、录像、休眠唤醒
 */
public class IpcCameraPanelActivity extends CameraPanelBaseActivity implements CameraPanelContract.IpcCameraPanelView {

    private IpcCameraPanelPresenter presenter;
    private Button snapshotButton;
    private TextView tipText;
    private View ptzContainer;
    private int clarity = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPanelViews();
        snapshotButton = (Button) findViewById(R.id.camera_snapshot);
        tipText = (TextView) findViewById(R.id.camera_tip_text);
        ptzContainer = findViewById(R.id.camera_ptz_container);
        FrameLayout videoView = (FrameLayout) findViewById(R.id.camera_video_view);

        presenter = new IpcCameraPanelPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        presenter.setCameraData(videoView);
        showDeviceName(presenter.getDeviceName());
        showMuteState(1);
        showPtzControls(presenter.isAudioEnabled());

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.resumeLive();
            }
        });
        clarityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setStreamQuality(clarity == 4 ? 2 : 4);
            }
        });
        talkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleAudio();
            }
        });
        snapshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.takeSnapshot();
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startRecord();
            }
        });
        findViewById(R.id.camera_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CameraSettingActivity.createIntent(presenter.getDevId(), IpcCameraPanelActivity.this));
            }
        });
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusButton.setVisibility(View.GONE);
                // 休眠中则唤醒，否则重连
                presenter.togglePlayState();
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleControlsVisibility();
            }
        });
    }

    public IpcCameraPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.startLiveView();
    }

    @Override
    protected void onPause() {
        presenter.pauseLive();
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
    public void showCallMode(int callMode) {
    }

    @Override
    public void showLoadingTip(int state, int tipRes) {
        showStatus(tipRes, 0);
    }

    @Override
    public void showDisplayMode(int mode, boolean changed) {
        // 只有一种画面显示
    }

    @Override
    public void applyOrientation(boolean portrait) {
        controlBar.setVisibility(View.VISIBLE);
        titleView.setVisibility(portrait ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTalkState(boolean talking, int callMode) {
        talkButton.setText(talking ? R.string.ipc_panel_talking : R.string.ipc_panel_talk);
    }

    @Override
    public void showWifiSignal(String signal) {
        if (signal != null) {
            tipText.setText("Wi-Fi " + signal + "%");
        }
    }

    @Override
    public void onMediaSaved(String path, String tip) {
        tipText.setText(tip);
    }

    @Override
    public void showFirmwareUpgrade(String version, UpgradeInfoBean upgradeInfo) {
        tipText.setText(getString(R.string.ipc_panel_upgrade, version));
    }

    @Override
    public void showClarity(int clarity) {
        this.clarity = clarity;
        clarityButton.setText(clarity == 4 ? R.string.ipc_panel_clarity_hd : R.string.ipc_panel_clarity_sd);
    }

    @Override
    public void showErrorTipWithButton(int tipRes, int buttonRes) {
        showStatus(tipRes, buttonRes);
    }

    @Override
    public void showControlBar(boolean show) {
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
    public void showMuteState(int mute) {
        muteButton.setText(mute == 1 ? R.string.ipc_panel_unmute : R.string.ipc_panel_mute);
    }

    @Override
    public void showPreviewFailedTip(int tipRes, int buttonRes) {
        showStatus(tipRes, buttonRes);
    }

    @Override
    public void showPtzControls(boolean show) {
        ptzContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void flashSnapshot() {
        // 抓拍时视频闪一下
        View video = findViewById(R.id.camera_video_view);
        video.setAlpha(0.3f);
        video.animate().alpha(1f).setDuration(300).start();
    }

    @Override
    public void showToastTip(int tipRes, int type) {
        ToastUtil2.showShortToast(this, getString(tipRes));
    }

    @Override
    public void showSleepState(boolean sleeping) {
        setControlsEnabled(!sleeping);
    }

    @Override
    public void onRecordSaved() {
        recordButton.setText(R.string.ipc_panel_record);
    }

    @Override
    public void showSirenState(boolean on) {
        // 此面板没有报警器按钮
    }

    @Override
    public void onPreviewStarted() {
        hideStatus();
        setControlsEnabled(true);
    }

    @Override
    public void setNonRecordButtonsEnabled(boolean enable) {
        snapshotButton.setEnabled(enable);
        clarityButton.setEnabled(enable);
    }

    @Override
    public void onRecordStarted() {
        recordButton.setText(R.string.ipc_panel_recording);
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
    public void onRecordStopped() {
        recordButton.setText(R.string.ipc_panel_record);
    }

    @Override
    public void onClarityUnchanged() {
        // 清晰度没变
    }

    @Override
    public void onNoAudioPermission() {
        talkButton.setText(R.string.ipc_panel_talk);
    }

    @Override
    public void onClarityChangeFailed() {
        // 切换清晰度失败：按钮保持原来的清晰度
    }

    @Override
    public boolean isControlBarShown() {
        return controlBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideLoading() {
    }
}
