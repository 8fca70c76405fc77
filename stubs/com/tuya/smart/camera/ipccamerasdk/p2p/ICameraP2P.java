// Stand-in for the camera SDK's ICameraP2P: a camera's P2P session (live view, playback, talk, record, snapshot).
package com.tuya.smart.camera.ipccamerasdk.p2p;

import android.content.Context;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

public interface ICameraP2P {

    enum PLAYMODE {
        LIVE, PLAYBACK
    }

    void createDevice(OperationDelegateCallBack callBack, int p2pType);

    void createDevice(OperationDelegateCallBack callBack, int p2pType, String devId, String p2pId,
                      String initStr, String uid, String token);

    void connect(OperationDelegateCallBack callBack, String p2pId, String password, String localKey,
                 String ices, String pv, String token);

    void connectPlayback();

    void disconnect(OperationDelegateCallBack callBack);

    // true while a P2P session to the camera is open.
    boolean isConnecting();

    void generateCameraView(Object view);

    void destroyCameraView();

    void startPreview(OperationDelegateCallBack callBack);

    void startPreview(int clarity, OperationDelegateCallBack callBack);

    void stopPreview(OperationDelegateCallBack callBack);

    void setMute(PLAYMODE playMode, int mute, OperationDelegateCallBack callBack);

    int getMute(PLAYMODE playMode);

    void getVideoClarity(OperationDelegateCallBack callBack);

    void setVideoClarity(int clarity, OperationDelegateCallBack callBack);

    void snapshot(String path, Context context, PLAYMODE playMode, OperationDelegateCallBack callBack);

    void snapshotSilence(String path, String fileName);

    void startAudioTalk(OperationDelegateCallBack callBack);

    void stopAudioTalk(OperationDelegateCallBack callBack);

    boolean isTalking();

    void startRecordLocalMp4(String folderPath, String fileName, Context context, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    boolean isRecording();

    void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack);

    void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack);

    // Keys of the last month/day queried: year + month (+ day).
    String getMonthKey();

    String getDayKey();

    void startPlayBack(int startTime, int stopTime, int playTime, OperationDelegateCallBack callBack,
                       OperationDelegateCallBack finishCallBack);

    void pausePlayBack(OperationDelegateCallBack callBack);

    void resumePlayBack(OperationDelegateCallBack callBack);

    void stopPlayBack(OperationDelegateCallBack callBack);

    void registorOnP2PCameraListener(OnP2PCameraListener listener);

    void removeOnP2PCameraListener();

    void destroyP2P();
}
