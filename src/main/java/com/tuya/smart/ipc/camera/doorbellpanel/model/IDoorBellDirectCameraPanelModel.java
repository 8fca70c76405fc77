package com.tuya.smart.ipc.camera.doorbellpanel.model;

/**
 * 门铃接听页的 model：P2P 连接、预览、对讲、声音
 */
public interface IDoorBellDirectCameraPanelModel {

    void generateCameraView(Object view);

    void connect();

    void disconnect();

    int getSdkProvider();

    boolean inOnline();

    boolean isShare();

    boolean isConnect();

    boolean isInitCamera();

    String getDeviceName();

    String getDevId();

    String getUUID();

    void onPause();

    void onResume();

    void requestCameraInfo();

    void createDevice();

    void startPreview();

    void stopPreview();

    void startAudioTalk();

    void stopAudioTalk();

    boolean isTalking();

    boolean isPreviewing();

    void unmute();

    void restoreMute();

    void onDestroy();
}
