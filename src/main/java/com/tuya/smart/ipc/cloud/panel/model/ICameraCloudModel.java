package com.tuya.smart.ipc.cloud.panel.model;

import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;

/**
 * 云存储回放的 model（CloudCameraModel）
 */
public interface ICameraCloudModel {
    int getStatus();

    void setSelectedDayIndex(int index);

    // 从 offset 开始播（offset、range 都为 -1：从当前片段开头播）
    void playCloudVideo(int offset, int range, boolean mute);

    void setCurrentDay(CloudDayBean day);

    CloudDayBean getCurrentDay();

    List<CloudDayBean> getCloudDays();

    // 某天的事件时间段
    void queryDayData(CloudDayBean day);

    // 某段时间里的录像片段
    void queryTimePieces(String startTime, String endTime);

    List<TimePieceBean> getTimePieces();

    List<TimeRangeBean> getTimeRanges();

    TimePieceBean getTimePiece();

    void setTimePiece(TimePieceBean piece);

    void bindPlayerView(Object view);

    void startPlay();

    // 暂停播放（参数：是否由用户暂停）
    void resumePlay(boolean pause);

    void stopPlay();

    void startRecord();

    void stopRecord();

    int getPlayState();

    boolean isRecording();

    // 用户是否暂停了
    boolean isPlaying();

    void resume();

    void stopPlayback();

    void snapshot();

    void toggleMute();

    void releaseCamera();

    // 重新设上静音状态
    void resetState();

    void clearPlayback();

    void setPlayTime(long time);

    long getPlayTime();

    // 购买云存储的页面地址
    void getCloudStorageUrl();

    void onDestroy();
}
