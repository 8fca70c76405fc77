package com.tuya.smart.ipc.messagecenter.videoplayer;

/**
 * 消息视频的播放控制：播放、暂停两种状态
 */
public class VideoPlayerController {

    public enum PlayStatus {
        PLAY, PAUSE
    }
}
