// Stand-in for the camera SDK's ITYCloudVideo: the player of a message's cloud video clip.
package com.tuya.smart.camera.ipccamerasdk.msgvideo;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

public interface ITYCloudVideo {
    void createCloudDevice(String cachePath, String devId, OperationDelegateCallBack callBack);

    void registorOnP2PCameraListener(OnP2PCameraListener listener);

    void removeOnDelegateP2PCameraListener();

    void deinitCloudVideo();
}
