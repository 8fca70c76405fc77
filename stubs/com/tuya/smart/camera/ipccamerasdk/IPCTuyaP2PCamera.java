// Stand-in for the camera SDK's IPCTuyaP2PCamera: the Tuya P2P session; requests that need the camera fail,
// except the SD card's recordings, which the cloud stand-in's state keeps (CloudCameraRecords).
package com.tuya.smart.camera.ipccamerasdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

import java.util.ArrayList;
import java.util.List;

// No camera can be reached here: every request that needs the camera fails with ERROR_UNREACHABLE,
// while the local player state (mute, view, listener) is kept.
public class IPCTuyaP2PCamera implements ICameraP2P {
    private static final String TAG = "IPCP2PCamera";
    // The camera cannot be reached: there is no P2P network here.
    public static final int ERROR_UNREACHABLE = -3;

    private static final List<IPCTuyaP2PCamera> CAMERAS = new ArrayList<IPCTuyaP2PCamera>();
    private static Handler sMain;

    private String devId;
    private String p2pId;
    private int p2pType = -1;
    private Object cameraView;
    private OnP2PCameraListener listener;
    private int liveMute = 1;
    private int playbackMute = 1;
    private String monthKey = "";
    private String dayKey = "";
    private boolean playingBack;

    public IPCTuyaP2PCamera() {
        synchronized (CAMERAS) {
            CAMERAS.add(this);
        }
    }

    // Releases every P2P session this process created.
    public static void deAllModule() {
        List<IPCTuyaP2PCamera> all;
        synchronized (CAMERAS) {
            all = new ArrayList<IPCTuyaP2PCamera>(CAMERAS);
        }
        for (IPCTuyaP2PCamera camera : all) {
            camera.destroyP2P();
        }
    }

    private static synchronized Handler main() {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }

    private void succeed(final OperationDelegateCallBack callBack, final String data) {
        if (callBack == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(0, 0, data);
            }
        });
    }

    private void fail(final String what, final OperationDelegateCallBack callBack) {
        Log.w(TAG, what + " failed for " + devId + ": camera unreachable (no P2P network)");
        if (callBack == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(-1, 0, ERROR_UNREACHABLE);
            }
        });
    }

    // Creating the session object is local: it keeps the camera's ids.
    @Override
    public void createDevice(OperationDelegateCallBack callBack, int p2pType) {
        this.p2pType = p2pType;
        succeed(callBack, "");
    }

    @Override
    public void createDevice(OperationDelegateCallBack callBack, int p2pType, String devId, String p2pId,
                             String initStr, String uid, String token) {
        this.p2pType = p2pType;
        this.devId = devId;
        this.p2pId = p2pId;
        succeed(callBack, "");
    }

    @Override
    public void connect(OperationDelegateCallBack callBack, String p2pId, String password, String localKey,
                        String ices, String pv, String token) {
        if (p2pId != null) {
            this.p2pId = p2pId;
        }
        fail("connect(" + this.p2pId + ", type " + p2pType + ")", callBack);
    }

    @Override
    public void connectPlayback() {
        Log.w(TAG, "connectPlayback for " + devId + ": camera unreachable (no P2P network)");
    }

    // Closing leaves the session disconnected, which it already is.
    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        succeed(callBack, "");
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void generateCameraView(Object view) {
        cameraView = view;
    }

    @Override
    public void destroyCameraView() {
        cameraView = null;
    }

    @Override
    public void startPreview(OperationDelegateCallBack callBack) {
        fail("startPreview", callBack);
    }

    @Override
    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        fail("startPreview(" + clarity + ")", callBack);
    }

    @Override
    public void stopPreview(OperationDelegateCallBack callBack) {
        succeed(callBack, "");
    }

    // Muting is a setting of the local player: it is kept and answered with the new value.
    @Override
    public void setMute(PLAYMODE playMode, int mute, OperationDelegateCallBack callBack) {
        if (playMode == PLAYMODE.PLAYBACK) {
            playbackMute = mute;
        } else {
            liveMute = mute;
        }
        succeed(callBack, String.valueOf(mute));
    }

    @Override
    public int getMute(PLAYMODE playMode) {
        return playMode == PLAYMODE.PLAYBACK ? playbackMute : liveMute;
    }

    @Override
    public void getVideoClarity(OperationDelegateCallBack callBack) {
        fail("getVideoClarity", callBack);
    }

    @Override
    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        fail("setVideoClarity(" + clarity + ")", callBack);
    }

    @Override
    public void snapshot(String path, Context context, PLAYMODE playMode, OperationDelegateCallBack callBack) {
        fail("snapshot", callBack);
    }

    @Override
    public void snapshotSilence(String path, String fileName) {
        Log.w(TAG, "snapshotSilence for " + devId + ": no video frame to save");
    }

    @Override
    public void startAudioTalk(OperationDelegateCallBack callBack) {
        fail("startAudioTalk", callBack);
    }

    @Override
    public void stopAudioTalk(OperationDelegateCallBack callBack) {
        succeed(callBack, "");
    }

    @Override
    public boolean isTalking() {
        return false;
    }

    @Override
    public void startRecordLocalMp4(String folderPath, String fileName, Context context, OperationDelegateCallBack callBack) {
        fail("startRecordLocalMp4", callBack);
    }

    // Nothing is being recorded, so there is no file to hand back.
    @Override
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        fail("stopRecordLocalMp4", callBack);
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    // The SD card's recordings come from the cloud stand-in's state (CloudCameraRecords).
    @Override
    public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
        monthKey = String.valueOf(year) + month;
        succeed(callBack, com.tuya.smart.home.sdk.CloudCameraRecords.sdMonthDays(devId, year, month));
    }

    @Override
    public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
        dayKey = String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
        String pieces = com.tuya.smart.home.sdk.CloudCameraRecords.sdDayPieces(devId, year, month, day);
        if (pieces == null) {
            // a day without recordings has nothing to send
            fail("queryRecordTimeSliceByDay(" + dayKey + ")", callBack);
            return;
        }
        succeed(callBack, pieces);
    }

    @Override
    public String getMonthKey() {
        return monthKey;
    }

    @Override
    public String getDayKey() {
        return dayKey;
    }

    @Override
    public void startPlayBack(int startTime, int stopTime, int playTime, OperationDelegateCallBack callBack,
                              OperationDelegateCallBack finishCallBack) {
        // a recorded piece plays (a blank frame); anything else is not on the card
        if (!com.tuya.smart.home.sdk.CloudCameraRecords.sdHasPiece(devId, startTime, stopTime, playTime)) {
            fail("startPlayBack(" + startTime + ")", callBack);
            return;
        }
        playingBack = true;
        succeed(callBack, String.valueOf(playTime));
    }

    @Override
    public void pausePlayBack(OperationDelegateCallBack callBack) {
        if (!playingBack) {
            fail("pausePlayBack", callBack);
            return;
        }
        succeed(callBack, "");
    }

    @Override
    public void resumePlayBack(OperationDelegateCallBack callBack) {
        if (!playingBack) {
            fail("resumePlayBack", callBack);
            return;
        }
        succeed(callBack, "");
    }

    @Override
    public void stopPlayBack(OperationDelegateCallBack callBack) {
        playingBack = false;
        succeed(callBack, "");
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
    public void destroyP2P() {
        listener = null;
        cameraView = null;
        synchronized (CAMERAS) {
            CAMERAS.remove(this);
        }
    }
}
