package com.tuya.smart.camera.blackpanel.model;

import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

import unnamed.CameraEventListener;

/**
 * 摄像头直播面板的 model（CameraPanelModel）
 */
public interface ITYCameraPanelModel {

    String getDevId();

    String getDeviceName();

    boolean isShare();

    boolean inOnline();

    boolean isInitCamera();

    boolean isConnect();

    int getSdkProvider();

    void onResume();

    void onPause();

    void onDestroy();

    // 创建 camera 实例
    void createCameraDevice();

    // 请求 camera 配置
    void requestCameraConfig();

    // 对讲模式
    int getSavedCallMode();

    // 读取静音状态
    void queryMuteState();

    int getMuteState();

    // 是否静音
    boolean isMuted();

    // 切换静音
    void toggleMute(ICameraP2P.PLAYMODE mode);

    // 取消静音
    void unmute();

    // 静音
    void mute();

    // 恢复静音状态
    void restoreMuteState();

    // 设置清晰度
    void setVideoClarity(int clarity);

    // 停止录像
    void stopRecord();

    // 停止录像（不回调）
    void stopRecordSilently();

    // 清晰度
    int getVideoClarity();

    boolean isStreaming();

    void a(boolean status);

    boolean isRecordingAudio();

    // 视频视图
    void generateCameraView(Object renderView);

    // 连接
    void connectCamera();

    // 断开
    void disconnectCamera();

    // 开始预览
    void startPreview();

    // 停止预览
    void stopPreview();

    void startPayMonitor();

    String getPathHint();

    // 开始对讲
    void startAudioTalk();

    // 停止对讲
    void stopAudioTalk();

    // 支持云台
    boolean isPtzSupported();

    // 抓拍
    void snapshot(String path);

    void snapshotSilence(String devId, String videoPath);

    // 开始录像
    void startRecord(String path, String name);

    // 休眠中
    boolean isSleeping();

    // 设置休眠
    void setSleepMode(boolean sleep);

    // 预览中
    boolean A();

    // 录像中
    boolean B();

    ICameraP2P.PLAYMODE C();

    void setPlayMode(ICameraP2P.PLAYMODE mode);

    // 对讲中
    boolean D();

    // 云台转向
    void startPtz(CameraEventListener direction);

    // 云台停止
    void E();

    // 支持休眠
    boolean F();

    // 视频路数
    int G();
}
