// Stand-in for the camera SDK's TYCloudCamera: cloud-storage playback, which fails here (no cloud video).
package com.tuya.smart.camera.ipccamerasdk.cloud;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

// Configuring and playing cloud recordings fail with ERROR_NO_CLOUD; the local mute setting is kept.
public class TYCloudCamera implements ITYCloudCamera {
    private static final String TAG = "TYCloudCamera";
    // Cloud storage is not reachable: there is no cloud video service here.
    public static final int ERROR_NO_CLOUD = -1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String devId;
    private String cachePath;
    private IRegistorIOTCListener view;
    private OnP2PCameraListener listener;
    private int mute = 1;

    private void fail(String what, final OperationDelegateCallBack callBack) {
        Log.w(TAG, what + " failed for " + devId + ": cloud storage unreachable");
        if (callBack == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(-1, 0, ERROR_NO_CLOUD);
            }
        });
    }

    @Override
    public void createCloudDevice(String cachePath, String devId) {
        this.cachePath = cachePath;
        this.devId = devId;
    }

    @Override
    public void configCloudDataTags(String config, OperationDelegateCallBack callBack) {
        fail("configCloudDataTags", callBack);
    }

    @Override
    public void playCloudDataWithStartTime(long startTime, long endTime, boolean isEvent, String authorityJson,
                                           String encryptKey, final OperationCallBack callBack,
                                           OperationCallBack playFinishedCallBack) {
        Log.w(TAG, "playCloudDataWithStartTime failed for " + devId + ": cloud storage unreachable");
        if (callBack == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(-1, 0, ERROR_NO_CLOUD, TYCloudCamera.this);
            }
        });
    }

    @Override
    public void pausePlayCloudVideo(OperationDelegateCallBack callBack) {
        fail("pausePlayCloudVideo", callBack);
    }

    @Override
    public void resumePlayCloudVideo(OperationDelegateCallBack callBack) {
        fail("resumePlayCloudVideo", callBack);
    }

    @Override
    public void stopPlayCloudVideo(OperationDelegateCallBack callBack) {
        fail("stopPlayCloudVideo", callBack);
    }

    @Override
    public void generateCloudCameraView(IRegistorIOTCListener view) {
        this.view = view;
    }

    @Override
    public void snapshot(String dir, OperationDelegateCallBack callBack) {
        fail("snapshot", callBack);
    }

    @Override
    public void startRecordLocalMp4(String folderPath, String fileName, OperationDelegateCallBack callBack) {
        fail("startRecordLocalMp4", callBack);
    }

    @Override
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        fail("stopRecordLocalMp4", callBack);
    }

    // Muting is a setting of the local player: it is kept and answered with the new value.
    @Override
    public void setCloudMute(final int mute, final OperationDelegateCallBack callBack) {
        this.mute = mute;
        if (callBack == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(0, 0, String.valueOf(mute));
            }
        });
    }

    @Override
    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeOnP2PCameraListener() {
        listener = null;
    }

    @Override
    public void deinitCloudCamera() {
        listener = null;
        view = null;
        devId = null;
    }
}
