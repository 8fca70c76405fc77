// Stand-in for the camera SDK's ITYCloudCamera: the player of a camera's cloud-storage recordings.
package com.tuya.smart.camera.ipccamerasdk.cloud;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

public interface ITYCloudCamera {
    void createCloudDevice(String cachePath, String devId);

    void configCloudDataTags(String config, OperationDelegateCallBack callBack);

    void playCloudDataWithStartTime(long startTime, long endTime, boolean isEvent, String authorityJson,
                                    String encryptKey, OperationCallBack callBack, OperationCallBack playFinishedCallBack);

    void pausePlayCloudVideo(OperationDelegateCallBack callBack);

    void resumePlayCloudVideo(OperationDelegateCallBack callBack);

    void stopPlayCloudVideo(OperationDelegateCallBack callBack);

    void generateCloudCameraView(IRegistorIOTCListener view);

    void snapshot(String dir, OperationDelegateCallBack callBack);

    void startRecordLocalMp4(String folderPath, String fileName, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    void setCloudMute(int mute, OperationDelegateCallBack callBack);

    void registorOnP2PCameraListener(OnP2PCameraListener listener);

    void removeOnP2PCameraListener();

    void deinitCloudCamera();
}
