// Stand-in for the camera SDK's OperationCallBack: the answer to a cloud-video request, with the camera object.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface OperationCallBack {
    void onSuccess(int sessionId, int requestId, String data, Object camera);

    void onFailure(int sessionId, int requestId, int errCode, Object camera);
}
