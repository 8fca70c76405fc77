/*
 * Drives a camera live-view panel by sitting between a view interface and a camera model. The
 * constructor builds a CameraPanelModel bound to the inherited mHandler, and the model reports
 * results back as Message objects. handleMessage routes those by their what code to private
 * handlers that update the view. Public methods called from the screen start, pause, wake or stop
 * the stream, and toggle talk, mute, recording and snapshots, usually after checking model state
 * such as sleep, connection or share status. A few flags shared across calls steer later
 * behaviour: orientation, a one-shot pause skip, a once-only silent snapshot, and which handler
 * receives the next capture result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.blackpanel.R;
import com.tuya.smart.camera.blackpanel.model.ITYCameraPanelModel;
import com.tuya.smart.camera.blackpanel.view.ICameraPanelView;
import com.tuya.smart.camera.blackpanel.view.RecordDialogConfirmCallback;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.utils.DialogUtil;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

public class CameraPanelPresenter extends BasePresenter {
    private Context context;
    private ITYCameraPanelModel cameraModel;
    private ICameraPanelView panelView;
    /**
     * Starts true and is changed only by onOrientationChanged. toggleLandscapeControls does
     * nothing while it is true, and onPlayModeChanged reports a clarity failure to the view only
     * while it is true.
     */
    private boolean isPortrait = true;
    /**
     * Set true by resumeLive and pausePlay and false by restartPlay and stopPlay.
     * handleQualityChange reads it to return early on a failed 2024 result, with no toast and no
     * fallback mute state.
     */
    private boolean isActive = false;
    /**
     * True at construction and again after onDestroy. saveSnapshot clears it before asking for
     * permission, so only the first 2080 message attempts a silent snapshot, even if permission is
     * refused.
     */
    private boolean shouldRequestStorage = true;
    /**
     * Set by updateSkipFlag when the SDK provider is 3. pausePlay then skips stopStream once and
     * clears it, so the next pause disconnects unless updateSkipFlag runs again.
     */
    private boolean skipResume;
    /**
     * Set by requestSnapshot and cleared by takeScreenshot, toggleRecord and onFileSaved. It
     * decides whether a 2017 result goes to onFileSaved or onScreenshotSaved.
     */
    private boolean pendingCapture;

    public CameraPanelPresenter(Context context, String devId, ICameraPanelView panelView) {
        super(context);
        this.context = context;
        this.panelView = panelView;
        // The model receives mHandler from BasePresenter, so its results arrive as messages in
        // handleMessage. It must be assigned before initConnection, which reads it.
        this.cameraModel = new CameraPanelModel(context, mHandler, devId);
        initConnection();
    }

    public String getDeviceName() {
        return cameraModel.getDeviceName();
    }

    public String getDeviceId() {
        return cameraModel.getDevId();
    }

    public boolean isCameraInitialized() {
        return cameraModel.isInitCamera();
    }

    public void initConnection() {
        // DeviceDetailLauncher is called only for a device that is not shared and reports online;
        // shared or offline devices skip it.
        if (!cameraModel.isShare() && cameraModel.inOnline()) {
            DeviceDetailLauncher.launch(context, cameraModel.getDevId());
        }
    }

    /**
     * Forces live play mode before onResume and restartStream, so a later 2033 message finds
     * PLAYMODE.LIVE in onP2PConnect and starts preview.
     */
    public void resumeLive() {
        isActive = true;
        cameraModel.setPlayMode(ICameraP2P.PLAYMODE.LIVE);
        cameraModel.onResume();
        restartStream();
        // The callmode preference is read per device id and defaults to -1 when none was stored.
        // Talk is always reset to not operable here.
        int mode = new PreferenceHelper(context, getDeviceId()).getInt("callmode", -1);
        panelView.setTalkState(false, mode);
    }

    public void resumeOrWake() {
        // A sleeping device goes through awakenCamera, which for an owner calls
        // setSleepMode(false); any other device goes straight to restartStream.
        if (cameraModel.isSleeping()) {
            awakenCamera();
        } else {
            restartStream();
        }
    }

    /**
     * Order matters: recording stops when B() holds, audio is muted, talk stops when D() holds,
     * then preview stops and the model pauses before the disconnect decision.
     */
    public void pausePlay() {
        isActive = true;
        if (cameraModel.B()) {
            cameraModel.stopRecord();
        }
        ensurePlaying();
        if (cameraModel.D()) {
            cameraModel.stopAudioTalk();
        }
        cameraModel.stopPreview();
        cameraModel.onPause();
        // skipResume is consumed here, so it spares exactly one pause from disconnecting.
        if (!skipResume) {
            stopStream();
        } else {
            skipResume = false;
        }
    }

    public void restartStream() {
        // An offline device only gets the offline view; the model is not touched.
        if (cameraModel.inOnline()) {
            startStream();
        } else {
            panelView.showDeviceOffline();
        }
    }

    public boolean isOnline() {
        return cameraModel.inOnline();
    }

    public void onOrientationChanged(Configuration newConfig) {
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        panelView.updateScreenOrientation(isPortrait);
    }

    private void startStream() {
        // There are three outcomes. A sleeping device shows the sleep error with an open-camera
        // button. A connected device, unless A() holds, shows the stream loader, disables controls
        // and starts preview. Otherwise the connect loader is shown and requestCameraConfig is
        // called.
        if (cameraModel.isSleeping()) {
            panelView.showErrorWithButton(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
            return;
        }
        if (cameraModel.isConnect()) {
            if (!cameraModel.A()) {
                panelView.showLoadingState(1, R.string.ipc_status_stream);
                panelView.setControlsEnabled(false);
                cameraModel.startPreview();
                // A mute state of -1 leads to queryMuteState through startPlayer; any other value
                // is reapplied through restoreMuteState.
                if (cameraModel.getMuteState() == -1) {
                    startPlayer();
                } else {
                    startLiveView();
                }
            }
        } else {
            panelView.showLoadingState(1, R.string.ipc_errmsg_stream_connect);
            panelView.setControlsEnabled(false);
            cameraModel.requestCameraConfig();
        }
    }

    public void stopStream() {
        cameraModel.disconnectCamera();
    }

    @Override
    public void onDestroy() {
        shouldRequestStorage = true;
        cameraModel.onDestroy();
        // Clearing every callback and message after the model is destroyed drops pending delayed
        // messages, such as 2096 from delayPlay, so none reach handleMessage after teardown.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public int getSdkProvider() {
        return cameraModel.getSdkProvider();
    }

    public void applyConfig(Object config) {
        cameraModel.generateCameraView(config);
    }

    public String getStreamType() {
        return cameraModel.getPathHint();
    }

    public void toggleLandscapeControls() {
        // Acts only in landscape and only while B() is false.
        if (!isPortrait && !cameraModel.B()) {
            panelView.showLandscapeControlBar(!panelView.isLandscapeControlBarShown());
            if (cameraModel.isPtzSupported()) {
                panelView.showLandscapePtz(!panelView.isLandscapeControlBarShown());
            }
        }
    }

    /**
     * Same toggle as toggleLandscapeControls but without the orientation or B() checks.
     */
    public void toggleControls() {
        panelView.showLandscapeControlBar(!panelView.isLandscapeControlBarShown());
        if (cameraModel.isPtzSupported()) {
            panelView.showLandscapePtz(!panelView.isLandscapeControlBarShown());
        }
    }

    public void clearPendingMessage() {
        // Removes only queued 2091 messages; other codes on mHandler stay queued.
        mHandler.removeMessages(2091);
    }

    public ICameraP2P.PLAYMODE getPlayMode() {
        return cameraModel.C();
    }

    public boolean isPortraitMode() {
        return isPortrait;
    }

    public void switchStreamQuality() {
        // Clarity flips between 4 and 2. For example, 4 becomes 2, and any other value, including
        // 2, becomes 4.
        int quality = (cameraModel.getVideoClarity() == 4) ? 2 : 4;
        cameraModel.setVideoClarity(quality);
    }

    private void startPlayer() {
        cameraModel.queryMuteState();
    }

    public boolean hasAudio() {
        return cameraModel.isPtzSupported();
    }

    public void restartPlay() {
        isActive = false;
        // Talk stops only when the saved callmode is 1, the model is muted and D() holds. The mute
        // toggle after it runs in every case with the current play mode.
        if (cameraModel.getSavedCallMode() == 1 && cameraModel.isMuted() && cameraModel.D()) {
            cameraModel.stopAudioTalk();
        }
        cameraModel.toggleMute(getPlayMode());
    }

    public void stopPlay() {
        isActive = false;
        // Only callmode 1 does anything here: talk stops if D() holds, then the model is unmuted.
        if (cameraModel.getSavedCallMode() != 1) {
            return;
        }
        if (cameraModel.D()) {
            cameraModel.stopAudioTalk();
        }
        cameraModel.unmute();
    }

    public void updateSkipFlag() {
        skipResume = cameraModel.getSdkProvider() == 3;
    }

    public void toggleRecording() {
        // While D() holds this call only stops talk and returns, so repeated calls alternate
        // between stopping and starting.
        if (cameraModel.D()) {
            cameraModel.stopAudioTalk();
            return;
        }
        // The context must be an Activity, or this cast throws ClassCastException.
        CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils((Activity) context);
        boolean hasPermission;
        // Below API 23 Android grants permissions at install, so RECORD_AUDIO counts as granted
        // without a runtime check.
        if (Build.VERSION.SDK_INT < 23 || checkPermissionUtils.hasPermission("android.permission.RECORD_AUDIO")) {
            hasPermission = true;
        } else {
            hasPermission = false;
        }
        if (hasPermission) {
            cameraModel.startAudioTalk();
            // After talk starts, mute is brought into line with callmode. Mode 1 requires muted,
            // so an unmuted model is toggled. Mode 2 requires unmuted, so a muted model is
            // toggled. Other modes leave mute alone.
            if (cameraModel.getSavedCallMode() == 1 && !cameraModel.isMuted()) {
                cameraModel.toggleMute(getPlayMode());
            } else if (cameraModel.getSavedCallMode() == 2 && cameraModel.isMuted()) {
                cameraModel.toggleMute(getPlayMode());
            }
        } else {
            panelView.onTalkPermissionDenied();
            // Request code 11 keeps the microphone request apart from the storage requests, which
            // use 10.
            Permissions.requestPermission(context, "android.permission.RECORD_AUDIO", 11, R.string.pps_open_recording);
        }
    }

    public boolean isCapturing() {
        return cameraModel.F();
    }

    public boolean isOwner() {
        return !cameraModel.isShare();
    }

    public boolean isSleeping() {
        return cameraModel.D() && cameraModel.getSavedCallMode() == 2;
    }

    public void confirmStopRecording(RecordDialogConfirmCallback callback) {
        // While B() holds, the callback runs only after a positive click has stopped recording;
        // cancel or dismiss does nothing. Otherwise the callback runs at once. A null callback is
        // allowed in both paths.
        if (cameraModel.B()) {
            DialogUtil.createDialog(context, context.getString(R.string.point_out), context.getString(R.string.pps_video_shift_tip), context.getString(R.string.Confirm), context.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int button) {
                    if (button == DialogInterface.BUTTON_POSITIVE) {
                        cameraModel.stopRecord();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                }
            }).show();
        } else if (callback != null) {
            callback.onConfirm();
        }
    }

    public void setPlayerListener(CameraEventListener eventListener) {
        cameraModel.startPtz(eventListener);
    }

    public void cancelDelayedPlay() {
        mHandler.removeMessages(2096);
    }

    public void delayPlay(long delayMillis) {
        // Each call queues another 2096, which handleMessage turns into onVideoStreamReady.
        // cancelDelayedPlay removes all queued copies.
        mHandler.sendEmptyMessageDelayed(2096, delayMillis);
    }

    public void releaseModel() {
        cameraModel.E();
    }

    public void awakenCamera() {
        // Shared devices only get a toast, so only owners can change sleep mode.
        if (cameraModel.isShare()) {
            panelView.showTipToast(R.string.ipc_errmsg_awaken_without_permission, 2);
            return;
        }
        if (cameraModel.isSleeping()) {
            panelView.showLoadingState(1, R.string.ipc_status_awake);
            cameraModel.setSleepMode(false);
        } else {
            // Before sleeping, everything is torn down in order: unmute becomes mute, talk stops,
            // preview stops when A() holds, recording stops when B() holds, and the stream
            // disconnects. Only then is setSleepMode(true) sent.
            if (!cameraModel.isMuted()) {
                cameraModel.toggleMute(getPlayMode());
            }
            if (cameraModel.D()) {
                cameraModel.stopAudioTalk();
            }
            if (cameraModel.A()) {
                cameraModel.stopPreview();
            }
            if (cameraModel.B()) {
                cameraModel.stopRecord();
            }
            stopStream();
            cameraModel.setSleepMode(true);
        }
    }

    public void takeScreenshot() {
        // Clearing pendingCapture first makes the resulting 2017 go to onScreenshotSaved. It is
        // cleared even when permission is not granted and nothing is captured.
        pendingCapture = false;
        if (Permissions.requestPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", 10, R.string.pps_open_storage)) {
            String dirPath = StoragePaths.getCameraDir(cameraModel.getDevId());
            panelView.playSnapshotAnimation();
            cameraModel.snapshot(dirPath);
        }
    }

    public void toggleRecord() {
        pendingCapture = false;
        if (Permissions.requestPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", 10, R.string.pps_open_storage)) {
            if (cameraModel.B()) {
                cameraModel.stopRecord();
            } else {
                // New recordings go under the thumbnail dir and are named by the current time in
                // milliseconds.
                String filePath = StoragePaths.getThumbnailDir(cameraModel.getDevId());
                String timeStamp = String.valueOf(System.currentTimeMillis());
                cameraModel.startRecord(filePath, timeStamp);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, handled or not, is then passed to super.handleMessage, whose result is
        // returned.
        switch (msg.what) {
            case 1999:
                // 1999 carries no payload, so the view is given a null signal value.
                showTextResult(null);
                break;
            case 2000:
                showTextResult(msg);
                break;
            case 2053:
                onCameraInfo(msg);
                break;
            case 2054:
                onPlayModeChanged(msg);
                break;
            case 2005:
                onMotionResult(msg);
                break;
            case 2033:
                onP2PConnect(msg);
                break;
            case 2041:
                onPayMonitor(msg);
                break;
            case 2070:
                showDeviceName();
                break;
            case 2080:
                saveSnapshot(msg);
                break;
            case 2082:
                handleSleepState(msg);
                break;
            case 2090:
                handleVideoStatus(msg);
                break;
            case 2094:
                showStatus(msg);
                break;
            case 2096:
                onStreamReady();
                break;
            case 2099:
                handleStreamResult(msg);
                break;
            case 3010:
                handleUpgradeInfo(msg);
                break;
            case 2017:
                // the same capture result goes to the pending-capture handler when one was requested
                if (pendingCapture) {
                    onFileSaved(msg);
                    break;
                }
                onScreenshotSaved(msg);
                break;
            case 2018:
                onRecordFailed();
                break;
            case 2019:
                onRecordStopped();
                break;
            case 2020:
                onRecordFinished(msg);
                break;
            case 2021:
                // 2021 and 2023 mark talk as not operable, 2021 with a failure toast; 2022 marks
                // it operable.
                updatePanelState(false);
                panelView.showTipToast(R.string.fail, 1);
                break;
            case 2022:
                updatePanelState(true);
                break;
            case 2023:
                updatePanelState(false);
                break;
            case 2024:
                handleQualityChange(msg);
                break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    private void onMotionResult(Message msg) {
        Result motionResult = (Result) msg.obj;
        // A null Result or null payload is ignored. A non-null payload must be a Boolean, or the
        // cast throws.
        if (motionResult != null && motionResult.obj != null) {
            boolean motionActive = (boolean) motionResult.obj;
            panelView.showSirenState(motionActive);
        }
    }

    private void handleStreamResult(Message msg) {
        if (cameraModel != null) {
            // arg1 of 0 is taken as success here and in the other handlers. Any other value shows
            // the retry error instead of connecting.
            if (msg.arg1 == 0) {
                cameraModel.connectCamera();
            } else {
                panelView.showErrorWithButton(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
            }
        }
    }

    private void handleUpgradeInfo(Message msg) {
        Result result = (Result) msg.obj;
        // msg.obj must be a non-null Result here, since its obj is read directly. Only an upgrade
        // status of 1 shows the prompt.
        UpgradeInfoBean upgradeInfo = (UpgradeInfoBean) result.obj;
        if (upgradeInfo != null && upgradeInfo.getUpgradeStatus() == 1) {
            panelView.showFirmwareUpgrade(upgradeInfo.getVersion(), upgradeInfo);
        }
    }

    private void onStreamReady() {
        panelView.onVideoStreamReady();
    }

    private void updatePanelState(boolean canOperate) {
        // Callmode is read from preferences on every call, so a changed stored mode is picked up
        // at once.
        int mode = new PreferenceHelper(context, getDeviceId()).getInt("callmode", -1);
        panelView.setTalkState(canOperate, mode);
    }

    private void showTextResult(Message msg) {
        // A null message or payload clears the signal display. A Result whose obj is null changes
        // nothing. Otherwise the value is shown as text, for example 75 becomes "75".
        if (msg == null || msg.obj == null) {
            panelView.showWifiSignal(null);
        } else {
            Result result = (Result) msg.obj;
            if (result.getObj() != null) {
                panelView.showWifiSignal(String.valueOf(result.getObj()));
            }
        }
    }

    private void showStatus(Message msg) {
        // msg.obj must be a non-null Integer, or unboxing throws.
        int status = (int) msg.obj;
        panelView.setCallMode(status);
    }

    private void saveSnapshot(Message msg) {
        if (shouldRequestStorage) {
            shouldRequestStorage = false;
            if (Permissions.requestPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", 10, R.string.pps_open_storage)) {
                String dirPath = StoragePaths.getCameraDir(cameraModel.getDevId());
                // The fixed name means each silent snapshot is written under the same file name in
                // the camera dir.
                String name = "demo_camera";
                cameraModel.snapshotSilence(dirPath, name);
            }
        }
    }

    private void handleSleepState(Message msg) {
        Result result = (Result) msg.obj;
        if (result != null && result.obj != null) {
            boolean isSleeping = (boolean) result.obj;
            // false restarts the stream. true resets the record UI, shows the sleep error, stops
            // recording silently when B() holds, and disconnects.
            if (!isSleeping) {
                restartStream();
            } else {
                panelView.showRecordStopped();
                panelView.showErrorWithButton(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
                if (cameraModel.B()) {
                    cameraModel.stopRecordSilently();
                }
                stopStream();
            }
        }
    }

    private void onRecordFinished(Message msg) {
        panelView.showRecordStopped();
        panelView.setRecordButtonsEnabled(true);
        if (msg.arg1 == 0) {
            // On success msg.obj carries the saved video path; any nonzero arg1 shows only the
            // failure toast.
            String filePath = (String) msg.obj;
            panelView.showRecordSaved();
            panelView.showSavedTip(filePath, context.getResources().getString(R.string.ipc_video_saved_tips_android));
        } else {
            panelView.showTipToast(R.string.ipc_errmsg_record_failed, 1);
        }
    }

    private void onRecordFailed() {
        panelView.showRecordStopped();
        panelView.showTipToast(R.string.fail, 1);
        panelView.setRecordButtonsEnabled(true);
    }

    private void onRecordStopped() {
        panelView.showRecordStarted();
        panelView.setRecordButtonsEnabled(false);
    }

    public boolean isSnapshotAvailable() {
        int status = cameraModel.G();
        // G() values of 1 and -1 give false; any other value, for example 0 or 2, gives true.
        return status != 1 && status != -1;
    }

    private void showDeviceName() {
        panelView.showDeviceName(getDeviceName());
    }

    private void onCameraInfo(Message msg) {
        if (msg.arg1 == 0) {
            L.d("CameraPanelPresenter", "getCameraInfo success");
            // On success the model creates the camera device before the view gets the current
            // clarity.
            initCamera();
            panelView.updateClarity(cameraModel.getVideoClarity());
        } else {
            L.d("CameraPanelPresenter", "getCameraInfo failure");
            panelView.showErrorWithButton(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
        }
    }

    private void initCamera() {
        if (cameraModel != null) {
            cameraModel.createCameraDevice();
        }
    }

    private void onP2PConnect(Message msg) {
        // Sleep is checked first and disconnects the stream. Connection results are handled only
        // in PLAYMODE.LIVE; other modes are ignored.
        if (cameraModel.isSleeping()) {
            stopStream();
            panelView.showErrorWithButton(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
        } else if (cameraModel.C() == ICameraP2P.PLAYMODE.LIVE) {
            if (cameraModel.isConnect()) {
                L.d("CameraPanelPresenter", "p2p connect success");
                panelView.showLoadingState(1, R.string.ipc_status_stream);
                cameraModel.startPreview();
                // The same mute-state split as startStream: -1 queries it, anything else restores
                // it.
                if (cameraModel.getMuteState() == -1) {
                    startPlayer();
                } else {
                    startLiveView();
                }
            } else {
                L.d("CameraPanelPresenter", "p2p connect failure");
                if (cameraModel.isSleeping()) {
                    return;
                }
                panelView.showErrorWithButton(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
            }
        }
    }

    private void onPayMonitor(Message msg) {
        if (msg.arg1 == 0) {
            L.d("CameraPanelPresenter", "payMonitor success");
            // The view is told preview started before the model's startPayMonitor is called again
            // through the public method.
            panelView.onPreviewStarted();
            startPayMonitor();
        } else {
            L.d("CameraPanelPresenter", "payMonitor failure");
            panelView.showPreviewFailed(R.string.ipc_status_stream_failed, R.string.ipc_panel_monitor_retry);
        }
    }

    public void startPayMonitor() {
        cameraModel.startPayMonitor();
    }

    private void onPlayModeChanged(Message msg) {
        if (msg.arg1 == 0) {
            // On success msg.obj must be an Integer clarity value. On failure the portrait-only
            // view callback runs, and the toast shows in both orientations.
            int displayMode = (int) msg.obj;
            panelView.updateClarity(displayMode);
        } else {
            if (isPortraitMode()) {
                panelView.onClarityChangeFailed();
            }
            panelView.showTipToast(R.string.fail, 1);
        }
    }

    private void handleQualityChange(Message msg) {
        if (msg.arg1 == 0) {
            int quality = (int) msg.obj;
            panelView.updateMuteState(quality);
        } else {
            if (isActive) {
                return;
            }
            // The fallback shown is 1 when the model is muted and 0 otherwise.
            int fallbackQuality = cameraModel.isMuted() ? 1 : 0;
            panelView.updateMuteState(fallbackQuality);
            panelView.showTipToast(R.string.fail, 1);
        }
    }

    private void handleVideoStatus(Message msg) {
        // Failed results are ignored; only success updates the mute display.
        if (msg.arg1 == 0) {
            int status = (int) msg.obj;
            panelView.updateMuteState(status);
        }
    }

    private void onScreenshotSaved(Message msg) {
        if (msg.arg1 == 0) {
            String filePath = (String) msg.obj;
            panelView.showSavedTip(filePath, context.getResources().getString(R.string.ipc_screenshot_saved_tips_android));
        } else {
            panelView.showTipToast(R.string.fail, 1);
        }
    }

    public void requestSnapshot() {
        if (Permissions.requestPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", 10, R.string.pps_open_storage)) {
            String dirPath = StoragePaths.getCameraDir(cameraModel.getDevId());
            cameraModel.snapshot(dirPath);
        }
        // The flag is set after the permission call whether or not a snapshot was taken. The next
        // 2017 result goes to onFileSaved until something clears it.
        pendingCapture = true;
    }

    private void onFileSaved(Message msg) {
        if (msg.arg1 == 0) {
            String filePath = (String) msg.obj;
            panelView.showSnapshotPath(filePath);
        } else {
            panelView.showTipToast(R.string.fail, 1);
        }
        // Cleared whatever the outcome, so only one capture result is routed here per request.
        pendingCapture = false;
    }

    public boolean isStreaming() {
        return cameraModel.isStreaming();
    }

    public void setMuted(boolean muted) {
        cameraModel.a(muted);
    }

    public boolean isRecordingAudio() {
        return cameraModel.isRecordingAudio();
    }

    public boolean canShowPanel() {
        // For example, provider 3 or a shared device gives false.
        return cameraModel.getSdkProvider() != 3 && isOwner();
    }

    public void startLiveView() {
        cameraModel.restoreMuteState();
    }

    public void ensurePlaying() {
        // Mutes only when not already muted, so repeated calls leave the state unchanged.
        if (!cameraModel.isMuted()) {
            cameraModel.mute();
        }
    }
}
