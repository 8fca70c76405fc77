// Stand-in for the camera SDK's IRegistorIOTCListener: a render target fed with decoded frames.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import com.tuya.smart.camera.camerasdk.bean.TuyaAudioFrameInfo;
import com.tuya.smart.camera.camerasdk.bean.TuyaVideoFrameInfo;

import java.nio.ByteBuffer;

public interface IRegistorIOTCListener {
    void receiveFrameYUVData(int sessionId, ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer,
                             TuyaVideoFrameInfo frameInfo, Object camera);

    void receivePCMData(int sessionId, ByteBuffer pcmBuffer, TuyaAudioFrameInfo frameInfo, Object camera);

    void onSessionStatusChanged(Object camera, int sessionId, int status);
}
