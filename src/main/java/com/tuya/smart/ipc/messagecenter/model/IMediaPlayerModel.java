package com.tuya.smart.ipc.messagecenter.model;

/**
 * 消息附件（视频、音频）播放器的模型
 */
public interface IMediaPlayerModel {
    void onDestroy();
}
