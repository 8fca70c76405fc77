// Stand-in for the camera SDK's OperationDelegateCallBack: the answer to one P2P/cloud-video request.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface OperationDelegateCallBack {
    void onSuccess(int sessionId, int requestId, String data);

    void onFailure(int sessionId, int requestId, int errCode);
}
