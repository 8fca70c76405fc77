package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellDirectCameraView;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.BaseActivity;
import unnamed.DoorBellDirectCameraPresenter;

/**
 * 门铃通话页（参数 devId）：响铃，连上后出画面；接听开始对讲并通知门铃（308 ac_doorbell），挂断结束
 */
public class DoorBellDirectCameraActivity extends BaseActivity implements IDoorBellDirectCameraView {

    private DoorBellDirectCameraPresenter presenter;
    private TextView statusText;
    private View answerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_doorbell_call);
        String devId = getIntent().getStringExtra("devId");
        statusText = (TextView) findViewById(R.id.doorbell_call_status);
        answerButton = findViewById(R.id.doorbell_call_answer);
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device != null) {
            ((TextView) findViewById(R.id.doorbell_call_title)).setText(device.getName());
        }
        presenter = new DoorBellDirectCameraPresenter(this, devId, this);
        presenter.setData(findViewById(R.id.doorbell_call_video));
        // 来电响铃
        presenter.startPreview();
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startAudio();
            }
        });
        findViewById(R.id.doorbell_call_mute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.muteAudio();
            }
        });
        findViewById(R.id.doorbell_call_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public DoorBellDirectCameraPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumeSession();
    }

    @Override
    protected void onPause() {
        presenter.pauseSession();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.endSession();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showStatus(String status) {
        statusText.setText(status);
    }

    @Override
    public void onStreamFailed() {
        statusText.setText(R.string.ipc_errmsg_stream_connectfail);
    }

    @Override
    public void onVideoShown(boolean accepted) {
        // 画面已出
        statusText.setText(accepted ? getString(R.string.ipc_doorbell_in_call) : "");
    }

    @Override
    public void onAnswerResult(boolean accepted) {
        if (accepted) {
            // 接通：停止响铃
            presenter.stopPreview();
            answerButton.setVisibility(View.GONE);
            statusText.setText(R.string.ipc_doorbell_in_call);
        }
    }

    @Override
    public void onSoundToggleResult(boolean success) {
    }
}
