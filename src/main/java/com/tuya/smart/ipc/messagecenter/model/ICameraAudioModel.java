package com.tuya.smart.ipc.messagecenter.model;

/**
 * 消息附件音频的播放模型（CloudAudioPlayer）
 */
public interface ICameraAudioModel extends IMediaPlayerModel {

    // 从头播放
    void a(String url, String encryptKey);

    // 从某处（秒）播放
    void a(String url, String encryptKey, int progress);

    // 音频来源
    void b(String path);

    // 页面回到前台：接收播放器回调
    void c();

    // 页面退到后台：不再接收
    void d();

    // 继续
    void e();

    // 暂停
    void f();

    // 释放
    void g();

    // 开始上报进度
    void h();
}
