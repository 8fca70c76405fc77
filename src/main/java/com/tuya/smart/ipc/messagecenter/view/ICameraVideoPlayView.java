package com.tuya.smart.ipc.messagecenter.view;

import com.tuya.smart.ipc.messagecenter.videoplayer.VideoPlayerController;

import java.util.Map;

/**
 * 消息附件视频页
 */
public interface ICameraVideoPlayView {
    void finishActivity();

    void onVideoPrepared();

    void updatePlayState(VideoPlayerController.PlayStatus status);

    void onVideoFinished();

    void updateVideoInfo(Map info);
}
