package com.tuya.smart.ipc.messagecenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.ipc.messagecenter.R;
import com.tuya.smart.ipc.messagecenter.videoplayer.VideoPlayerController;
import com.tuya.smart.ipc.messagecenter.view.ICameraVideoPlayView;

import java.util.Map;

import unnamed.BaseActivity;
import unnamed.CameraVideoPlayPresenter;

/**
 * 消息附件视频（路由 video_or_pic，视频类型）：云端播放器准备好后开始播放，可暂停、继续、重播
 */
public class CameraVideoActivity extends BaseActivity implements ICameraVideoPlayView {

    private CameraVideoPlayPresenter presenter;
    private TextView stateText;
    private TextView progressText;
    private Button playButton;
    private String url;
    private String devId;
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_video);
        url = getIntent().getStringExtra("message_media_url");
        devId = getIntent().getStringExtra("extra_camera_uuid");
        if (devId == null) {
            // 消息中心打开时不带摄像头 id
            devId = "";
        }
        stateText = (TextView) findViewById(R.id.camera_video_state);
        progressText = (TextView) findViewById(R.id.camera_video_progress);
        playButton = (Button) findViewById(R.id.camera_video_play);
        stateText.setText(R.string.camera_video_loading);
        presenter = new CameraVideoPlayPresenter(this, devId, this);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.isPlaying()) {
                    presenter.stopPlayback();
                } else if (presenter.isCompleted()) {
                    presenter.playVideo();
                } else if (loaded) {
                    presenter.resumePlayback();
                } else {
                    loadVideo();
                }
            }
        });
    }

    private void loadVideo() {
        loaded = true;
        presenter.loadVideo(url, 0, devId);
    }

    @Override
    public void onVideoPrepared() {
        loadVideo();
    }

    @Override
    public void updatePlayState(VideoPlayerController.PlayStatus status) {
        if (status == VideoPlayerController.PlayStatus.PLAY) {
            stateText.setText(R.string.camera_video_playing);
            playButton.setText(R.string.camera_video_pause);
        } else {
            stateText.setText(R.string.camera_video_paused);
            playButton.setText(R.string.camera_video_play);
        }
    }

    @Override
    public void onVideoFinished() {
        stateText.setText(R.string.ipc_video_end);
        playButton.setText(R.string.camera_video_play);
    }

    @Override
    public void updateVideoInfo(Map info) {
        progressText.setText(String.valueOf(info.get("progress")));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.releasePlayer();
        presenter.onDestroy();
        super.onDestroy();
    }
}
