// Stand-in for the camera SDK's ITYCloudVideo: the player of a message's cloud video clip.
package com.tuya.smart.camera.ipccamerasdk.msgvideo;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

public interface ITYCloudVideo {
    void createCloudDevice(String cachePath, String devId, OperationDelegateCallBack callBack);

    void playVideo(String url, int startTime, OperationCallBack callBack, OperationCallBack playFinishedCallBack);

    void pauseVideo(OperationDelegateCallBack callBack);

    void playAudio(String url, int startTime, String encryptKey, OperationCallBack callBack, OperationCallBack playFinishedCallBack);

    void pauseAudio(OperationDelegateCallBack callBack);

    void resumeAudio(OperationDelegateCallBack callBack);

    void stopAudio(OperationDelegateCallBack callBack);

    void resumeVideo(OperationDelegateCallBack callBack);

    void stopVideo(OperationDelegateCallBack callBack);

    void generateCloudCameraView(IRegistorIOTCListener view);

    void registorOnP2PCameraListener(OnP2PCameraListener listener);

    void removeOnDelegateP2PCameraListener();

    void deinitCloudVideo();
}
