// Stand-in for the camera SDK's TYCloudVideoPlayer: a message's cloud clip player, which fails here (no cloud video).
package com.tuya.smart.camera.ipccamerasdk.msgvideo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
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

    // Playing, pausing, resuming and stopping a clip all fail the same way: there is no clip to play.
    @Override
    public void playVideo(String url, int startTime, final OperationCallBack callBack,
                          OperationCallBack playFinishedCallBack) {
        Log.w(TAG, "playVideo failed for " + devId + ": cloud storage unreachable");
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(-1, 0, ERROR_NO_CLOUD, TYCloudVideoPlayer.this);
            }
        });
    }

    @Override
    public void pauseVideo(OperationDelegateCallBack callBack) {
        fail("pauseVideo", callBack);
    }

    @Override
    public void resumeVideo(OperationDelegateCallBack callBack) {
        fail("resumeVideo", callBack);
    }

    @Override
    public void stopVideo(OperationDelegateCallBack callBack) {
        fail("stopVideo", callBack);
    }

    // Audio clips live in cloud storage too: playing, pausing, resuming and stopping one fail the same way.
    @Override
    public void playAudio(String url, int startTime, String encryptKey, final OperationCallBack callBack,
                          OperationCallBack playFinishedCallBack) {
        Log.w(TAG, "playAudio failed for " + devId + ": cloud storage unreachable");
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(-1, 0, ERROR_NO_CLOUD, null);
            }
        });
    }

    @Override
    public void pauseAudio(OperationDelegateCallBack callBack) {
        fail("pauseAudio", callBack);
    }

    @Override
    public void resumeAudio(OperationDelegateCallBack callBack) {
        fail("resumeAudio", callBack);
    }

    @Override
    public void stopAudio(OperationDelegateCallBack callBack) {
        fail("stopAudio", callBack);
    }

    @Override
    public void generateCloudCameraView(IRegistorIOTCListener view) {
    }

    private void fail(String what, final OperationDelegateCallBack callBack) {
        Log.w(TAG, what + " failed for " + devId + ": cloud storage unreachable");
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
