package com.tuya.smart.ipc.messagecenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.ipc.messagecenter.R;
import com.tuya.smart.ipc.messagecenter.view.ICameraAudioView;

import java.util.Map;

import unnamed.BaseActivity;
import unnamed.CameraAudioPresenter;

/**
 * 消息附件音频（路由 video_or_pic，音频类型）：云端播放器准备好后开始播放，可暂停、继续
 */
public class CameraAudioActivity extends BaseActivity implements ICameraAudioView {

    private CameraAudioPresenter presenter;
    private TextView progressText;
    private Button playButton;
    private String url;
    private String encryptKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_audio);
        // 加密的附件是 "地址@密钥"
        url = getIntent().getStringExtra("message_media_url");
        if (url != null && url.contains("@")) {
            encryptKey = url.substring(url.indexOf('@') + 1);
            url = url.substring(0, url.indexOf('@'));
        }
        String devId = getIntent().getStringExtra("extra_camera_uuid");
        if (devId == null) {
            // 消息中心打开时不带摄像头 id
            devId = "";
        }
        String title = getIntent().getStringExtra("extra_title");
        ((TextView) findViewById(R.id.camera_audio_title)).setText(title == null ? "" : title);
        progressText = (TextView) findViewById(R.id.camera_audio_progress);
        playButton = (Button) findViewById(R.id.camera_audio_play);
        presenter = new CameraAudioPresenter(this, devId, this, url == null ? "" : url, encryptKey);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startAudio(url == null ? "" : url, encryptKey);
            }
        });
    }

    public CameraAudioPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showStopped() {
        playButton.setText(R.string.camera_audio_play);
    }

    @Override
    public void showPlaying() {
        playButton.setText(R.string.camera_audio_pause);
    }

    @Override
    public void showProgress(Map<String, Long> info) {
        Long progress = info.get("progress");
        progressText.setText(String.valueOf(progress == null ? 0 : progress));
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
