package com.tuya.smart.ipc.messagecenter.model;

/**
 * 消息附件音频的播放模型（CloudAudioPlayer）
 */
public interface ICameraAudioModel extends IMediaPlayerModel {

    // 从头播放
    void playAudio(String url, String encryptKey);

    // 从某处（秒）播放
    void playAudioFrom(String url, String encryptKey, int progress);

    // 音频来源
    void setSource(String path);

    // 页面回到前台：接收播放器回调
    void startListening();

    // 页面退到后台：不再接收
    void stopListening();

    // 继续
    void resumeAudio();

    // 暂停
    void pauseAudio();

    // 释放
    void stopAudio();

    // 开始上报进度
    void startProgressReport();
}
