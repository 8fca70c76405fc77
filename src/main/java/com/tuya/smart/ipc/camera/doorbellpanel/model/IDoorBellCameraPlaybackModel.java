package com.tuya.smart.ipc.camera.doorbellpanel.model;

import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

/**
 * 门铃 SD 卡录像回放的 model：按月的有录像日子、一天的录像片段、播放
 */
public interface IDoorBellCameraPlaybackModel {

    void generateCameraView(Object view);

    String getDeviceName();

    String getProductId();

    int getSdkProvider();

    void toggleMute();

    void queryMuteState();

    void queryRecordDaysByMonth(int year, int month);

    // 月 key -> 有录像的日子
    Map<String, List<String>> getRecordDays();

    void startPlayBack(TimePieceBean timePiece);

    String getDayKey();

    void resumePlayBack();

    void pausePlayBack();

    void queryRecordTimeSliceByDay(int year, int month, int day);

    void refreshDeviceInfo();

    // SD 卡状态：1 正常，2 异常，4 格式化中，5 没有卡
    int getDeviceValue();

    List<TimePieceBean> getTimePieces(String dayKey);

    boolean isMute();

    void onResume();

    void onPause();

    void onDestroy();
}
