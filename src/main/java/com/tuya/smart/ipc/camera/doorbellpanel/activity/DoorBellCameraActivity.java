package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tuya.smart.camera.base.activity.CameraPanelBaseActivity;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;
import com.tuya.smart.ipc.camera.doorbellpanel.widget.DoorBellControlBoard;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;

import unnamed.CameraEventSender;
import unnamed.CameraNotifyModel;
import unnamed.DoorBellCameraPresenter;
import unnamed.ToastUtil2;

/**
 * 门铃直播面板（路由 doorbell_camera_panel）：唤醒（15 秒超时）、视频、静音、清晰度、对讲、抓拍与录像、电量
 */
public class DoorBellCameraActivity extends CameraPanelBaseActivity implements IDoorBellCameraView {

    private DoorBellCameraPresenter<Object> presenter;
    private TextView tipText;
    private DoorBellControlBoard controlBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPanelViews();
        tipText = (TextView) findViewById(R.id.camera_tip_text);
        findViewById(R.id.camera_ptz_container).setVisibility(View.GONE);
        FrameLayout videoView = (FrameLayout) findViewById(R.id.camera_video_view);

        presenter = new DoorBellCameraPresenter<>(this, getIntent().getStringExtra("extra_camera_uuid"), false, this);
        presenter.setData(videoView);
        showDeviceName(presenter.getDeviceName());
        presenter.updateBattery();
        // 控制栏（ControlBoardPresenter）放在按钮下面
        controlBoard = new DoorBellControlBoard(this);
        ViewGroup parent = (ViewGroup) controlBar.getParent();
        parent.addView(controlBoard, parent.indexOfChild(controlBar) + 1);
        controlBoard.init(this, presenter.getDeviceId());

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.stopRecordingIfNeeded();
            }
        });
        clarityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.disconnectStream();
            }
        });
        talkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleRecording();
            }
        });
        findViewById(R.id.camera_snapshot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 抓拍、录像交给 model：照片和视频存到相册目录
                CameraEventSender.sendEvent(presenter.getDeviceId(), CameraNotifyModel.CameraAction.SNAP_OPERATION,
                        CameraNotifyModel.CameraSubAction.START, System.identityHashCode(DoorBellCameraActivity.this));
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraEventSender.sendEvent(presenter.getDeviceId(), CameraNotifyModel.CameraAction.RECORD_OPERATION,
                        presenter.isRecording() ? CameraNotifyModel.CameraSubAction.STOP : CameraNotifyModel.CameraSubAction.START,
                        System.identityHashCode(DoorBellCameraActivity.this));
            }
        });
        findViewById(R.id.camera_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CameraSettingActivity.createIntent(presenter.getDeviceId(), DoorBellCameraActivity.this));
            }
        });
        // 门铃的 SD 卡回放
        View playback = findViewById(R.id.camera_playback);
        playback.setVisibility(View.VISIBLE);
        playback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DoorBellCameraPlaybackActivity.createIntent(presenter.getDeviceId(), DoorBellCameraActivity.this));
            }
        });
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusButton.setVisibility(View.GONE);
                // 重试：重新连接
                presenter.connectCamera();
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleControlsVisibility();
            }
        });
    }

    public DoorBellCameraPresenter<Object> getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumeView();
        presenter.checkDeviceOnline();
    }

    @Override
    protected void onPause() {
        presenter.pauseView();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        controlBoard.onDestroy();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.onOrientationChanged(newConfig);
    }

    private void showStatus(String tip, boolean retry) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(tip);
        if (retry) {
            statusButton.setText(R.string.ipc_panel_monitor_retry);
        }
        statusButton.setVisibility(retry ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideElectric() {
        // 不支持电量
    }

    @Override
    public void showTalkState(int talkState) {
        talkButton.setText(talkState == 2 ? R.string.ipc_panel_talking : R.string.ipc_panel_talk);
    }

    @Override
    public void showStatusTip(int state, String tip) {
        showStatus(tip, false);
    }

    @Override
    public void showElectric(int textRes, String text, int iconRes) {
        tipText.setText(getString(textRes, text));
    }

    @Override
    public void showFirmwareUpgrade(UpgradeInfoBean upgradeInfo) {
        tipText.setText(getString(R.string.ipc_panel_upgrade, upgradeInfo.getVersion()));
    }

    @Override
    public void showHdState(boolean hd) {
        clarityButton.setText(hd ? R.string.ipc_panel_clarity_hd : R.string.ipc_panel_clarity_sd);
    }

    @Override
    public void showRecordTime(String time) {
        tipText.setText(time);
    }

    @Override
    public void onRecordStarted() {
        recordButton.setText(R.string.ipc_panel_recording);
    }

    @Override
    public void showControlBar(boolean show) {
        controlBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMuteState(int muteState) {
        muteButton.setText(muteState == 2 ? R.string.ipc_panel_unmute : R.string.ipc_panel_mute);
    }

    @Override
    public void showWifiSignal(String signal) {
        if (signal != null) {
            tipText.setText("Wi-Fi " + signal + "%");
        }
    }

    @Override
    public void onRecordStopped() {
        recordButton.setText(R.string.ipc_panel_record);
    }

    @Override
    public void showError(String error) {
        showStatus(error, true);
    }

    @Override
    public boolean isControlBarShown() {
        return controlBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showDeviceName(String name) {
        titleView.setText(name);
    }

    @Override
    public void showTitleAndControlBar() {
        titleView.setVisibility(View.VISIBLE);
        controlBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTitleView() {
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void onVideoShown() {
        hideStatus();
    }

    @Override
    public void onWakeFailed() {
        showStatus(getString(R.string.ipc_errmsg_stream_connectfail), true);
    }

    @Override
    public void onAwakeWaitingConnect() {
        showStatus(getString(R.string.ipc_errmsg_stream_connect), false);
    }

    @Override
    public void onConnected() {
        hideStatus();
    }

    @Override
    public void showDeviceOffline() {
        showStatus(getString(R.string.ipc_panel_offline), false);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void reload() {
        presenter.connectCamera();
    }

    public DoorBellControlBoard getControlBoard() {
        return controlBoard;
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showShortToast(this, getString(resId));
    }

    @Override
    public void showToast(String text) {
        ToastUtil2.showShortToast(this, text);
    }
}
