package com.tuya.smart.ipc.camera.doorbellpanel.model;

/**
 * 门铃直播面板的 model（DoorBellCameraPanelModel）
 */
public interface IDoorBellCameraPanelModel {

    String getDevId();

    boolean isShare();

    boolean isInitCamera();

    boolean inOnline();

    int getSdkProvider();

    void generateCameraView(Object view);

    void startRecordTimer();

    String getRecordDuration();

    void stopRecordTimer();

    void startPreview();

    void toggleVideoClarity();

    void toggleMute();

    void requestVideoClarity();

    void refreshMute();

    boolean isMuted();

    void unmute();

    int getCallMode();

    int getProviderType();

    void connectP2p();

    void disconnectP2p();

    boolean isAwake();

    boolean isWirelessAwake();

    void wakeUpDevice();

    void u();

    int getVideoNum();

    boolean isTalking();

    void onPause();

    void onResume();

    boolean isElectricSupported();

    Object getElectricValue();

    int getPowerMode();

    void A();

    void B();

    void C();

    boolean D();

    void stopRecord(int errcode);

    String getDeviceName();

    String j_();

    boolean isConnect();

    void onDestroy();
}
