/*
 * Drives the camera live-view panel. It builds a CameraPanelModel4 wired to the presenter's
 * mHandler, forwards view actions to that model, and turns the model's asynchronous results, which
 * arrive as Handler messages, back into view updates in handleMessage. Starting a stream is a
 * chain: refreshStream checks online state, then connectStream either starts preview on an
 * existing connection or requests camera info. Message 2053 leads to createDevice, and message
 * 2033 starts preview once the model reports it is connected. Orientation, paused state and a
 * one-shot cover-save flag are kept here and read by the handlers.
 */
package unnamed;

import android.Manifest;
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
import com.tuya.smart.camera.blackpanel.view.RecordDialogConfirmCallback;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.ipc.panel.R;
import com.tuya.smart.ipc.panel.contract.CameraPanelContract;
import com.tuya.smart.utils.DialogUtil;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

public class IpcCameraPanelPresenter extends BasePresenter {

    /**
     * Also cast to Activity for permission checks in toggleAudio, so it must be an Activity when
     * that method runs.
     */
    private Context context;

    private CameraPanelContract.IpcCameraPanelModel model;

    private CameraPanelContract.IpcCameraPanelView view;

    private boolean isPortrait = true;

    private boolean isPaused = false;

    private boolean canSaveCover = true;

    /**
     * The model receives mHandler, so its results come back through handleMessage. model must be
     * assigned before startRecordIfOnline, which reads it.
     */
    public IpcCameraPanelPresenter(Context context, String mDevId, CameraPanelContract.IpcCameraPanelView view) {
        super(context);
        this.context = context;
        this.view = view;
        this.model = new CameraPanelModel4(context, mHandler, mDevId);
        startRecordIfOnline();
    }

    public String getDeviceName() {
        return model.getDeviceName();
    }

    public String getDevId() {
        return model.getDevId();
    }

    public boolean isCameraInitialized() {
        return model.isInitCamera();
    }

    /**
     * It only clears the model cache, and only when the device is not shared and is online.
     */
    public void startRecordIfOnline() {
        if (!model.isShare()) {
            if (model.inOnline()) {
                model.clearCache();
            }
        }
    }

    /**
     * Forces live play mode before resuming the model, so the connect path in refreshStream
     * previews the live stream. The talk button is then restored from the stored callmode
     * preference, which is -1 when nothing is saved.
     */
    public void startLiveView() {
        isPaused = true;
        model.setPlayMode(ICameraP2P.PLAYMODE.LIVE);
        model.onResume();
        refreshStream();
        //读取当前对讲模式
        int callMode = new PreferenceHelper(context, getDevId()).getInt("callmode", -1);
        view.showTalkState(false, callMode);
    }

    /**
     * isSoundEnabled true is the same state that isSleeping reports and that connectStream answers
     * with the sleep tip, so the call goes to awakeCamera instead of restarting the stream.
     */
    public void togglePlayState() {
        if (model.isSoundEnabled()) {
            awakeCamera();
            return;
        }
        refreshStream();
    }

    /**
     * Teardown order: recording stops while the stream still exists, the mute state is noted, talk
     * and preview stop, the model pauses, and only then is the stream disconnected.
     */
    public void pauseLive() {
        isPaused = true;
        if (model.isRecordingActive()) {
            model.stopRecording();
        }
        if (!model.isMuted()) {
            // Rotation holds the mute state for the next connect: 0 when it was unmuted and is now
            // muted, 1 when it was already muted. startPlayMode later passes this value back to
            // setMute.
            model.setRotation(0);
            model.toggleMute(getPlayMode());
        } else {
            model.setRotation(1);
        }
        if (model.isTalkActive()) {
            model.stopAudioTalk();
        }
        model.stopPreview();
        model.onPause();
        stopStream();
    }

    public void refreshStream() {
        // An offline device gets the offline view and no connection attempt.
        if (model.inOnline()) {
            connectStream();
            return;
        }
        view.showDeviceOffline();
    }

    public boolean isOnline() {
        return model.inOnline();
    }

    /**
     * 监听屏幕转向，处理按钮隐藏、显示以及全屏切换
     */
    public void onOrientationChanged(Configuration newConfig) {
        isPortrait = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        view.applyOrientation(isPortrait);
    }

    /**
     * There are three outcomes. A sleeping camera gets the wake tip and no connection. An existing
     * connection starts preview at once, with the controls disabled. Otherwise the controls are
     * disabled and camera info is requested from the model.
     */
    private void connectStream() {
        if (model.isSoundEnabled()) {
            view.showErrorTipWithButton(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
            return;
        }
        if (model.isConnect()) {
            view.showLoadingTip(1, R.string.ipc_status_stream);
            view.setControlsEnabled(false);
            model.startPreview();
            // pauseLive only ever stores 0 or 1, so -1 means no saved mute state: the model
            // refreshes its own mute instead of having a saved value applied.
            if (model.getRotation() == -1) {
                reconnectStream();
            } else {
                startPlayMode();
            }
        } else {
            view.showLoadingTip(1, R.string.ipc_errmsg_stream_connect);
            view.setControlsEnabled(false);
            model.requestCameraInfo();
        }
    }

    public void stopStream() {
        model.disconnect();
    }

    @Override
    public void onDestroy() {
        // Removing every callback and message from mHandler keeps late model results from reaching
        // a view that is being torn down. canSaveCover is reset so a new session may save a cover
        // again.
        canSaveCover = true;
        model.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public int getSdkProvider() {
        return model.getSdkProvider();
    }

    public void setCameraData(Object object) {
        model.attachView(object);
    }

    public String getDeviceCode() {
        return model.getPanelTitle();
    }

    /**
     * 切换控制面控件可视状态
     */
    public void toggleControlsVisibility() {
        // Applies only in landscape and while not recording. The PTZ controls are set to the
        // opposite of the bar's new state: a bar that was just shown hides them.
        if (isPortrait || model.isRecordingActive()) {
            return;
        }
        view.showControlBar(!view.isControlBarShown());
        if (model.isCaptureReady()) {
            view.showPtzControls(!view.isControlBarShown());
        }
    }

    /**
     * The same toggle without the orientation and recording guard.
     */
    public void toggleControls() {
        view.showControlBar(!view.isControlBarShown());
        if (model.isCaptureReady()) {
            view.showPtzControls(!view.isControlBarShown());
        }
    }

    public void cancelPendingHide() {
        // Drops only queued messages with code 2091 from mHandler.
        mHandler.removeMessages(2091);
    }

    public ICameraP2P.PLAYMODE getPlayMode() {
        return model.getPlayMode();
    }

    public void setStreamQuality(int value) {
        // Requesting the clarity already in use sends no request; the view is told instead.
        if (value == model.getVideoClarity()) {
            view.onClarityUnchanged();
            return;
        }
        model.setVideoClarity(value);
    }

    private void reconnectStream() {
        model.refreshMute();
    }

    private void startPlayMode() {
        model.setMute(getPlayMode(), model.getRotation());
    }

    public boolean isAudioEnabled() {
        return model.isCaptureReady();
    }

    /**
     * In call mode 1, an active talk is stopped only if the model is muted. The mute state is then
     * toggled in every case.
     */
    public void resumeLive() {
        isPaused = false;
        //如果对讲模式为对讲，停止对讲
        if (model.getCallMode4() == 1) {
            if (model.isMuted() && model.isTalkActive()) {
                model.stopAudioTalk();
            }
        }
        model.toggleMute(getPlayMode());
    }

    /**
     * Talk needs RECORD_AUDIO at runtime on API 23 and above, while older versions grant it at
     * install. After talk starts, mute is set by call mode: mode 1 ends muted, mode 2 ends
     * unmuted, and other modes leave it as it is.
     */
    public void toggleAudio() {
        if (model.isTalkActive()) {
            model.stopAudioTalk();
        } else {
            CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils((Activity) context);
            boolean audioPermission = Build.VERSION.SDK_INT >= 23 ? checkPermissionUtils.hasPermission(Manifest.permission.RECORD_AUDIO) : true;
            if (audioPermission) {
                model.startAudioTalk();
                //对讲需要打开麦克风传输音频
                if (model.getCallMode4() == 1 && !model.isMuted()) {
                    model.toggleMute(getPlayMode());
                } else if (model.getCallMode4() == 2 && model.isMuted()) {
                    model.toggleMute(getPlayMode());
                }
            } else {
                view.onNoAudioPermission();
                // Request code 11 separates this audio request from the storage requests, which
                // use 10.
                Permissions.requestPermission(context, "android.permission.RECORD_AUDIO", 11, R.string.pps_open_recording);
            }
        }
    }

    public boolean isMicEnabled() {
        return model.isNightMode();
    }

    public boolean isIntercomActive() {
        // True only for an active talk in call mode 2.
        return model.isTalkActive() && (model.getCallMode4() == 2);
    }

    /**
     * While recording, the callback runs only after the user confirms and recording is stopped;
     * cancelling leaves recording on and skips the callback. When not recording, the callback runs
     * at once. A null callback is allowed in both paths.
     */
    public void confirmStopRecord(final RecordDialogConfirmCallback callback) {
        if (model.isRecordingActive()) {
            DialogUtil.createDialog(context, context.getString(R.string.point_out), context.getString(R.string.pps_video_shift_tip), context.getString(R.string.Confirm), context.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        model.stopRecording();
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

    public void setCameraListener(CameraEventListener cameraListener) {
        model.applyDeviceSetting(cameraListener);
    }

    public void onSnapshotClick() {
        model.stopPlayback();
    }

    /**
     * Shared devices may not change sleep state. A sleeping camera shows the wake tip and has the
     * flag cleared. An awake camera is muted, its talk, preview and recording are stopped and it
     * is disconnected before the flag is set, so nothing is left running.
     */
    public void awakeCamera() {
        if (model.isShare()) {
            view.showToastTip(R.string.ipc_errmsg_awaken_without_permission, 2);
            return;
        }
        if (model.isSoundEnabled()) {
            view.showLoadingTip(1, R.string.ipc_status_awake);
            model.setSoundEnabled(false);

        } else {
            if (!model.isMuted()) {
                model.toggleMute(getPlayMode());
            }
            if (model.isTalkActive()) {
                model.stopAudioTalk();
            }
            if (model.isPreviewActive()) {
                model.stopPreview();
            }
            if (model.isRecordingActive()) {
                model.stopRecording();
            }
            stopStream();

            model.setSoundEnabled(true);
        }
    }

    public void takeSnapshot() {
        // Continues only when requestPermission returns true for storage. Request code 10 is
        // shared with recording and cover saving.
        if (Permissions.requestPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", 10, R.string.pps_open_storage)) {
            String recordPath = StoragePaths.getCameraDir(model.getDevId());
            view.flashSnapshot();
            model.snapshot(recordPath);
        }
    }

    /**
     * Works as a toggle: a call while recording stops it. The file name is the current time in
     * milliseconds.
     */
    public void startRecord() {
        if (Permissions.requestPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", 10, R.string.pps_open_storage)) {
            if (model.isRecordingActive()) {
                model.stopRecording();
                return;
            }
            String photoPath = StoragePaths.getThumbnailDir(model.getDevId());
            model.startRecording(photoPath, String.valueOf(System.currentTimeMillis()));
        }
    }

    public boolean isCameraReady() {
        // Values 1 and -1 both count as not ready; any other value, including 0, counts as ready.
        int state = model.getVideoNum();
        return state != 1 && state != -1;
    }

    /**
     * Dispatches model results by message code, then always passes the message to the parent
     * handler, so BasePresenter sees every message, including ones handled here. Unknown codes
     * reach only the parent.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1999:
                // Passing null makes showMessage clear the wifi signal display.
                showMessage(null);
                break;

            case 2000:
                showMessage(msg);
                break;

            case 2053:
                handleCameraInfo(msg);
                break;

            case 2054:
                handleValueResult(msg);
                break;

            case 2005:
                handleAudioResult(msg);
                break;

            case 2033:
                handleP2pConnect(msg);
                break;

            case 2041:
                handlePayMonitor(msg);
                break;

            case 2070:
                showDeviceName();
                break;

            case 2080:
                saveCover(msg);
                break;

            case 2082:
                handleOnlineState(msg);
                break;

            case 2090:
                handleValueUpdate(msg);
                break;

            case 2094:
                handleVolumeChange(msg);
                break;

            case 2096:
                resetView();
                break;

            case 2099:
                handleConnectResult(msg);
                break;

            case 3010:
                handleUpgradeInfo(msg);
                break;

            case 2017:
                handleScreenshot(msg);
                break;

            case 2018:
                handleRecordFail();
                break;

            case 2019:
                handleRecordStop();
                break;

            case 2020:
                handleRecordResult(msg);
                break;

            case 2021:
                // Codes 2021, 2022 and 2023 all reread the stored callmode. Only 2022 marks talk
                // as successful, and 2021 also reports failure.
                refreshCallMode(false);
                //需要恢复正常状态
                view.showToastTip(R.string.fail, 1);
                break;

            case 2022:
                refreshCallMode(true);
                break;

            case 2023:
                refreshCallMode(false);
                break;

            case 2024:
                handleTimeValue(msg);
                break;

            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleAudioResult(Message msg) {
        Result result = (Result) msg.obj;
        // A null result or payload is ignored; the payload must be a Boolean.
        if (result != null && result.obj != null) {
            view.showSirenState((Boolean) result.obj);
        }
    }

    /**
     * arg1 0 connects, 1 shows a retry tip, and any other value shows the upgrade tip.
     */
    private void handleConnectResult(Message msg) {
        if (model != null) {
            if (msg.arg1 == 0) {
                model.connect();
            } else if (msg.arg1 == 1) {
                view.showErrorTipWithButton(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
            } else {
                view.showToastTip(R.string.ty_app_upgrade_tips, -1);
            }

        }
    }

    private void handleUpgradeInfo(Message msg) {
        UpgradeInfoBean upgradeInfoBean = (UpgradeInfoBean) ((Result) msg.obj).obj;
        if (upgradeInfoBean != null) {
            // Only upgrade status 1 shows the prompt; a null bean is ignored.
            if (upgradeInfoBean.getUpgradeStatus() == 1) {
                view.showFirmwareUpgrade(upgradeInfoBean.getVersion(), upgradeInfoBean);
            }
        }
    }

    private void resetView() {
        view.onVideoStreamReady();
    }

    private void refreshCallMode(boolean success) {
        int callMode = new PreferenceHelper(context, getDevId()).getInt("callmode", -1);
        view.showTalkState(success, callMode);
    }

    /**
     * A null message or payload clears the signal text. A Result with a non-null obj is shown as a
     * string, and a Result with a null obj leaves the display unchanged.
     */
    private void showMessage(Message msg) {
        if (msg != null && msg.obj != null) {
            Result result = (Result) msg.obj;
            if (result.getObj() != null) {
                view.showWifiSignal(String.valueOf(result.getObj()));
            }
        } else {
            view.showWifiSignal(null);
        }
    }

    private void handleVolumeChange(Message msg) {
        // The cast unboxes, so msg.obj must be an Integer.
        int value = (int) msg.obj;
        view.showCallMode(value);
    }

    /**
     * At most one silent cover snapshot is taken until onDestroy resets the flag. The flag is
     * cleared before the permission check, so a denied permission also uses up that chance.
     */
    private void saveCover(Message msg) {
        if (canSaveCover) {
            canSaveCover = false;
            if (Permissions.requestPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE",
                    10, R.string.pps_open_storage)) {
                model.takeSilentSnapshot(StoragePaths.getCameraDir(model.getDevId()), "tuya_camera");

            }
        }
    }

    private void handleOnlineState(Message msg) {
        Result result = (Result) msg.obj;
        if (result != null && result.obj != null) {
            // true shows the wake tip and disconnects; false restarts the stream through the
            // online check. The view's sleep state is updated in both cases.
            boolean sleeping = (boolean) result.obj;
            if (!sleeping) {
                refreshStream();
            } else {
                view.showErrorTipWithButton(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
                stopStream();
            }
            view.showSleepState(sleeping);
        }
    }

    private void handleRecordResult(Message msg) {
        // The other buttons are re-enabled whatever the outcome. On arg1 0, obj carries the saved
        // file path.
        view.onRecordStopped();
        view.setNonRecordButtonsEnabled(true);

        if (msg.arg1 == 0) {
            String filepath = (String) msg.obj;
            view.onRecordSaved();
            view.onMediaSaved(filepath, context.getResources().getString(R.string.ipc_video_saved_tips_android));
        } else {
            view.showToastTip(R.string.ipc_errmsg_record_failed, 1);
        }
    }

    private void handleRecordFail() {
        view.onRecordStopped();
        view.showToastTip(R.string.fail, 1);
        view.setNonRecordButtonsEnabled(true);
    }

    private void handleRecordStop() {
        view.onRecordStarted();
        view.setNonRecordButtonsEnabled(false);
    }

    private void showDeviceName() {
        view.showDeviceName(getDeviceName());
    }

    private void handleCameraInfo(Message msg) {
        // On success the device is created and the current clarity is shown; on failure a retry is
        // offered.
        if (msg.arg1 == 0) {
            L.d("IpcCameraPanelPresenter", "getCameraInfo success");
            refreshCameraInfo();
            view.showClarity(model.getVideoClarity());
        } else {
            L.d("IpcCameraPanelPresenter", "getCameraInfo failure");
            view.showErrorTipWithButton(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
        }
    }

    private void refreshCameraInfo() {
        if (model != null) {
            model.createDevice();
        }
    }

    private void handleP2pConnect(Message msg) {
        // Ignored outside live play mode. When connected, it follows the connected branch of
        // connectStream but does not disable controls. On failure, no error tip is shown while the
        // camera is asleep.
        if (model.getPlayMode() == ICameraP2P.PLAYMODE.LIVE) {
            if (model.isConnect()) {
                L.d("IpcCameraPanelPresenter", "p2p connect success");
                view.showLoadingTip(1, R.string.ipc_status_stream);
                model.startPreview();
                if (model.getRotation() == -1) {
                    reconnectStream();
                } else {
                    startPlayMode();
                }
            } else {
                L.d("IpcCameraPanelPresenter", "p2p connect failure");
                if (model.isSoundEnabled()) {
                    return;
                }
                view.showErrorTipWithButton(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
            }
        }
    }

    private void handlePayMonitor(Message msg) {
        // On success the view is told preview started, and startMonitoring then asks the model to
        // release the camera.
        if (msg.arg1 == 0) {
            L.d("IpcCameraPanelPresenter", "payMonitor success");
            view.onPreviewStarted();
            startMonitoring();
        } else {
            L.d("IpcCameraPanelPresenter", "payMonitor failure");
            view.showPreviewFailedTip(R.string.ipc_status_stream_failed, R.string.ipc_panel_monitor_retry);
        }
    }

    public void startMonitoring() {
        model.releaseCamera();
    }

    private void handleValueResult(Message msg) {
        // The loading indicator is hidden first whatever the outcome. Success shows obj as the new
        // clarity; failure rolls the view back and shows a toast.
        view.hideLoading();
        if (msg.arg1 == 0) {
            int time = (Integer) msg.obj;
            view.showClarity(time);
        } else {
            view.onClarityChangeFailed();
            view.showToastTip(R.string.fail, 1);
        }
    }

    private void handleTimeValue(Message msg) {

        if (msg.arg1 == 0) {
            int total = (int) msg.obj;
            view.showMuteState(total);
        } else {
            // Failure toasts are suppressed while isPaused is set.
            if (isPaused) {
                return;
            }
            view.showToastTip(R.string.fail, 1);
        }
    }

    private void handleValueUpdate(Message msg) {
        // Failures are ignored here, unlike in handleTimeValue.
        if (msg.arg1 == 0) {
            int percent = (int) msg.obj;
            view.showMuteState(percent);
        }
    }

    private void handleScreenshot(Message msg) {
        // arg1 0 means the file was saved, with its path in obj.
        if (msg.arg1 == 0) {
            view.onMediaSaved((String) msg.obj, context.getResources().getString(R.string.ipc_screenshot_saved_tips_android));
        } else {
            view.showToastTip(R.string.fail, 1);
        }
    }


    public void refreshFlip() {
        // Passes false as the second argument, whereas toggleMirror passes true after a user
        // change.
        view.showDisplayMode(model.getShowMode(), false);
    }

    public void toggleMirror() {
        // Flips between 0 and 1: 0 becomes 1, and any other value, for example 2, becomes 0. The
        // new mode is saved before the view is told.
        int mode = model.getShowMode();
        if (mode == 0) {
            mode = 1;
        } else {
            mode = 0;
        }
        model.saveShowMode(mode);
        view.showDisplayMode(mode, true);
    }

    public boolean isSleeping() {
        return model.isSoundEnabled();
    }

    public boolean hasSdCard() {
        return model.isSdCardReady();
    }

    public void setMuted(boolean status) {
        model.setLightEnabled(status);
    }

    public boolean isPlaybackSupported() {
        return model.isSdCardSupported();
    }
}
