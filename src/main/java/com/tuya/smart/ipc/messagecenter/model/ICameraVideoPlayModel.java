package com.tuya.smart.ipc.messagecenter.model;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;

import unnamed.CloudVideoPlayer;

/**
 * 消息附件视频的播放模型
 */
public interface ICameraVideoPlayModel extends IMediaPlayerModel {
    void registerIOTCListener(IRegistorIOTCListener listener);

    boolean isPlaying();

    CloudVideoPlayer.PlayState getPlayState();

    void setDataSource(String url, int startTime, String devId);

    void setPlayDate(String date);

    void play();

    void stopPlay();

    void resumePlay();

    void release();

    void startProgressTimer();

    void stopProgressTimer();
}
