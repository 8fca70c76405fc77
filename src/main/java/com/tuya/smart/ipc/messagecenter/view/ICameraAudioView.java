package com.tuya.smart.ipc.messagecenter.view;

import java.util.Map;

/**
 * 消息附件音频页
 */
public interface ICameraAudioView {

    // 停住（暂停或播完）
    void showStopped();

    // 在播放
    void showPlaying();

    // 播放进度
    void showProgress(Map<String, Long> info);

    void finishActivity();
}
