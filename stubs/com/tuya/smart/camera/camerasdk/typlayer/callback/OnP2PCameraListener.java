// Stand-in for the camera SDK's OnP2PCameraListener: frame and session events of a P2P or cloud player.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

public interface OnP2PCameraListener {
    void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
                               int nW, int uvW, long timestamp, long cTs, long cOnlineTs, Object camera);

    void receiveFrameDataForMediaCodec(int sessionId, byte[] data, int width, int height, byte[] info,
                                       boolean keyFrame, int codec);

    void onSessionStatusChanged(Object camera, int sessionId, int status);

    default void onReceiveAudioBufferData(int sampleRate, int channels, int bitWidth, long timestamp,
                                          long cTs, long cOnlineTs) {
    }
}
