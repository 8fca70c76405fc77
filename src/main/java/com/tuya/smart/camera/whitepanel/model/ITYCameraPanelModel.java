package com.tuya.smart.camera.whitepanel.model;

import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

import unnamed.CameraEventListener;

/**
 * 摄像头直播与 SD 卡回放面板的 model（CameraPanelModel2）
 */
public interface ITYCameraPanelModel {

    String getDevId();

    boolean isShare();

    boolean isInitCamera();

    boolean inOnline();

    int getSdkProvider();

    boolean isSupported();

    String getDeviceName();

    boolean isConnect();

    void generateView(Object obj);

    void getTemperature();

    void getHumidity();

    void requestCameraInfo();

    int getVolume();

    boolean isOnlineStatus();

    void stopLive();

    void setPlayerCallback(CameraEventListener playerCallBack);

    boolean isMuteEnabled();

    void setMuteForMode(ICameraP2P.PLAYMODE mode);

    void setMuteForModeLevel(ICameraP2P.PLAYMODE mode, int mute);

    int getPlaybackMute();

    int getLiveMute();

    void toggleClarity();

    Object getCallModeValue();

    boolean isPlaybackActive();

    void stopLocalRecord();

    void stopLocalRecordCallback();

    void resumeLocalRecord();

    String getLocalRecordPath();

    void getVideoClarity();

    void connect();

    void disconnect();

    void startPreview();

    void stopPreview();

    int getCallMode2();

    void stopDeviceCapture();

    void stopPlayBack();

    void pauseCapture();

    void pausePlayBack();

    void resumePlayBack();

    void queryRecordsByDay(String date);

    void queryRecordDaysByMonth(int year, int month);

    void stopDeviceCaptureAll();

    String getSelectedDate();

    Map<String, List<String>> getDayRecords();

    void playTimePiece(TimePieceBean piece);

    List<TimePieceBean> getTimePieces();

    void playSelectedTimePiece(TimePieceBean piece);

    void startAudioTalk();

    void stopAudioTalk();

    void onPause();

    void onResume();

    boolean isPreviewing();

    boolean isRecording();

    int getPlaybackState();

    ICameraP2P.PLAYMODE getPlayMode();

    void onDestroy();

    boolean isTalking();
}
