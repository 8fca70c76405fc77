// Stand-in for the camera SDK's TYCloudVideoPlayer: a message's cloud clip player, which fails here (no cloud video).
package com.tuya.smart.camera.ipccamerasdk.msgvideo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

// Message clips live in cloud storage, which cannot be reached: creating the player fails with ERROR_NO_CLOUD.
public class TYCloudVideoPlayer implements ITYCloudVideo {
    private static final String TAG = "TYCloudVideoPlayer";
    // Cloud storage is not reachable: there is no cloud video service here.
    public static final int ERROR_NO_CLOUD = -1;

    private String devId;
    private OnP2PCameraListener listener;

    @Override
    public void createCloudDevice(String cachePath, String devId, final OperationDelegateCallBack callBack) {
        this.devId = devId;
        Log.w(TAG, "createCloudDevice failed for " + devId + ": cloud storage unreachable");
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(-1, 0, ERROR_NO_CLOUD);
            }
        });
    }

    @Override
    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeOnDelegateP2PCameraListener() {
        listener = null;
    }

    @Override
    public void deinitCloudVideo() {
        listener = null;
        devId = null;
    }
}
