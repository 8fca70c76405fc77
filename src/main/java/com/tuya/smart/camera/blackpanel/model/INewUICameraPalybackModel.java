package com.tuya.smart.camera.blackpanel.model;

import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

/**
 * 新版面板的 SD 卡录像回放 model（CameraPlaybackModel）
 */
public interface INewUICameraPalybackModel {

    boolean isInitCamera();

    int getSdkProvider();

    String getDeviceName();

    boolean isConnect();

    // 创建 P2P 设备
    void createCameraDevice();

    // 连接（先取摄像头配置）
    void connectCamera();

    // 断开
    void disconnectCamera();

    // 是否休眠
    boolean isSleeping();

    // 停止回放
    void stopPlayback();

    // 是否在录制
    boolean isRecording();

    // 回放状态：1 播放，2 暂停，3 结束
    int getPlaybackState();

    // 查询格式化进度
    void queryFormatProgress();

    // 停止录制
    void stopRecord();

    // 格式化 SD 卡
    void formatSdCard();

    // 月 key -> 有录像的日子
    Map<String, List<String>> getRecordDaysByMonth();

    // SD 卡状态
    int getSdCardStatus();

    // 清掉当前片段
    void clearCurrentTimePiece();

    // 暂停回放
    void pausePlayback();

    // 继续回放
    void resumePlayback();

    // 选中的日子
    String getSelectedDay();

    // 是否有声
    boolean isMuted();

    // 当前片段
    TimePieceBean getCurrentTimePiece();

    ICameraP2P.PLAYMODE getPlayMode();

    // 页面是否在前台
    boolean isPageResumed();

    // 释放 P2P
    void releaseP2P();

    // 有没有录像片段
    boolean hasTimePieces();

    // 暂时静音
    void mute();

    // 恢复静音状态
    void restoreMuteState();

    // 下一段的序号
    int i_();

    // 绑定画面
    void generateCameraView(Object view);

    // 设置休眠
    void setSleepMode(boolean pause);

    // 查询某月有录像的日子
    void queryRecordDaysByMonth(int year, int month);

    // 一天的录像片段
    List<TimePieceBean> getTimePieces(String dayKey);

    // 查询一天的录像
    void queryDayRecords(String day, boolean load);

    // 开始录制
    void startRecord(String folder, String fileName);

    void setPlayMode(ICameraP2P.PLAYMODE playMode);

    // 播放片段
    void playTimePiece(TimePieceBean timePiece);

    // 切换静音
    void toggleMute(ICameraP2P.PLAYMODE playMode);

    // 从片段开头播放
    void playTimePieceFromStart(TimePieceBean piece);

    // 截图
    void snapshot(String fileName);

    void onDestroy();
}
