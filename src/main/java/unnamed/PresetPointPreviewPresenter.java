package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.presetpoint.R;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;

/**
 * Drives the live preview on the preset-point screen, turning user actions into model calls and
 * model messages into view updates. The connection runs as a chain of handler messages:
 * requestCameraInfo answers with 2053, which triggers createDevice; that answers with 2099, which
 * triggers connect; connect answers with 2033, which starts the preview when connected; the
 * preview answers with 2041, which hides the loading indicator or shows an error. Sleep status
 * (2082), PTZ results (7200) and preset-save results (7201) come in on the same handler.
 * presetName has to be set before a save result arrives, because it is compared against the
 * returned payload.
 */
public class PresetPointPreviewPresenter extends BasePresenter {
    private CameraPresetPointPreviewContract.ICameraPresetPointPreviewModel model;
    private CameraPresetPointPreviewContract.ICameraPresetPointPreviewView view;
    private String presetName;
    private Context context;

    public PresetPointPreviewPresenter(Context context, String devId, CameraPresetPointPreviewContract.ICameraPresetPointPreviewView view) {
        super(context);
        this.context = context;
        this.view = view;
        model = new PresetPreviewModel(context, devId, mHandler);
    }

    public void setPresetPoint(String presetPoint) {
        model.setPresetPoint(presetPoint);
    }

    /**
     * Every message is passed on to the base handler after the switch, including codes this switch
     * does not handle.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2041:
                onPreviewResult(msg);
                break;
            case 2053:
                onConnectResult(msg);
                break;
            case 2099:
                onStreamResult(msg);
                break;
            case 2033:
                // arg1 is not read here; refreshPreview checks the live connection state instead,
                // so success and failure of connect, and session events, all take the same path.
                refreshPreview();
                break;
            case 2082:
                onSleepResult(msg);
                break;
            case 7200:
                if (msg.arg1 == 0) {
                    // Only success results (arg1 0) are handled; the payload is a PTZ dp value,
                    // and only the calibrating and rotation-limit values produce a toast.
                    String dpValue = (String) msg.obj;

                    if (dpValue.equals(CameraEventListener.CALIBRATING.getDpValue())) {
                        ToastUtil2.showShortToast(context, R.string.ipc_gambal_toast_calibrating);
                    } else if (dpValue.equals(CameraEventListener.ROTATE.getDpValue())) {
                        ToastUtil2.showShortToast(context, R.string.ipc_gambal_toast_limit);
                    }
                }
                break;
            case 7201:
                if (msg.arg1 == 0) {
                    String type = (String) msg.obj;
                    // A payload of "101" means the save failed; a payload equal to the name set
                    // through setPresetName means the save succeeded, and any other value is
                    // ignored.
                    if ("101".equals(type)) {
                        ToastUtil2.showShortToast(context, R.string.ipc_settings_preset_save_failed);
                    } else if (presetName.equals(type)) {
                        ToastUtil2.showShortToast(context, R.string.save_success);
                    }
                }
                break;
        }
        return super.handleMessage(msg);
    }

    private void onConnectResult(Message msg) {
        if (msg.arg1 == 0) {
            createDevice();
        } else {
            view.showErrorTip(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
        }
    }

    private void createDevice() {
        if (model != null) model.createDevice();
    }

    private void onStreamResult(Message msg) {
        if (model != null) {
            if (msg.arg1 == 0) {
                connectCamera();
            } else {
                view.showErrorTip(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
            }
        }
    }


    private void refreshPreview() {
        if (model.isConnect()) {
            view.showLoading(1, R.string.ipc_status_stream);
            model.startPreview();
        } else {
            // A sleeping device shows nothing here because the sleep tip comes from the 2082 path.
            if (model.isSleeping()) {
                return;
            }
            view.showErrorTip(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
        }
    }

    private void onPreviewResult(Message msg) {
        if (msg.arg1 == 0) {
            view.hideLoading();
        } else {
            view.showPreviewError(R.string.ipc_status_stream_failed, R.string.ipc_panel_monitor_retry);
        }
    }

    private void onSleepResult(Message msg) {
        Result result = (Result) msg.obj;
        // The sleep event delivers its state in result.obj; a missing Result or a missing value
        // ends handling without any view change.
        if (null == result || null == result.obj)
            return;
        boolean isSleeping = (boolean) result.obj;

        if (!isSleeping) {
            startStream();
        } else {
            view.showErrorTip(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
        }
    }

    public int getSdkProvider() {
        return model.getSdkProvider();
    }

    public void generateCameraView(Object cameraView) {
        model.generateCameraView(cameraView);
    }

    /**
     * The model is resumed before the stream starts, so the model is already resumed when stream
     * events come back.
     */
    public void resume() {
        model.onResume();
        startStream();
    }

    public void wakeOrStartPreview() {
        if (model.isSleeping()) {
            awakeCamera();
        } else {
            startStream();
        }
    }

    /**
     * Shared devices cannot be woken and get only a toast. Otherwise waking is asked for by
     * passing false to setMoveEnabled, which the model forwards to the device's setSleepMode, and
     * the loading tip stays until a later message replaces it.
     */
    private void awakeCamera() {
        if (model.isShare()) {
            ToastUtil2.showShortToast(context, R.string.ipc_errmsg_awaken_without_permission);
            return;
        }
        view.showLoading(1, R.string.ipc_status_awake);
        model.setMoveEnabled(false);
    }

    public void startStream() {
        if (model.inOnline()) {
            connectStream();
        } else {
            view.showDeviceOffline();
        }
    }

    /**
     * Sleep is checked first so that no connection is tried on a sleeping device; an existing
     * connection goes straight to preview, and otherwise the full chain starts again from fetching
     * camera info.
     */
    private void connectStream() {
        if (model.isSleeping()) {
            view.showErrorTip(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
            return;
        }
        if (model.isConnect()) {
            view.showLoading(1, R.string.ipc_status_stream);
            model.startPreview();
        } else {
            view.showLoading(1, R.string.ipc_errmsg_stream_connect);
            model.requestCameraInfo();
        }
    }

    /**
     * Preview is stopped before the model pauses and the link is dropped, so the stream ends while
     * the connection still exists.
     */
    public void pause() {
        model.stopPreview();
        model.onPause();
        disconnect();
    }

    public void connectCamera() {
        view.showLoading(1, R.string.ipc_errmsg_stream_connect);
        model.connect();
    }

    public void disconnect() {
        model.disconnect();
    }

    public boolean stopPreview() {
        return model.isPtzSupported();
    }

    public int getMoveDirection() {
        return model.getPtzDirectionIndex();
    }

    public void sendPtzCommand(CameraEventListener cameraEventListener) {
        model.sendPtzCommand(cameraEventListener);
    }

    public void resumeModel() {
        model.stopPtz();
    }

    public boolean isPresetSupported() {
        return model.isPresetReady() && model.isPresetEnabled();
    }

    /**
     * FocusParam is passed through to the camera device unchanged.
     */
    public void sendPresetCommand(FocusParam param) {
        model.sendPresetCommand(param);
    }

    public void startPlayback() {
        model.startPlayback();
    }

    /**
     * The name is kept here for matching save results in the 7201 case, and is also sent to the
     * model.
     */
    public void setPresetName(String presetName) {
        this.presetName = presetName;
        model.setPresetName(presetName);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        // Pending handler messages are dropped after the model is destroyed, so replies still
        // queued do not reach a view that is going away.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
