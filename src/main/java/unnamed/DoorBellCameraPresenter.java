/*
 * Presenter for a doorbell camera's live view. It decides whether to wake, connect or start
 * preview, drives talk, mute, recording and the battery display, and turns model results delivered
 * as Handler messages into view updates. resumeView runs the online check, which leads to
 * handleConnectionState or connectCamera; connection replies 2053 and 2033 then lead to
 * startPreview, and a preview reply 2041 triggers follow-up model requests. A provider-type-1
 * wake-up arms a 15-second 9018 timeout that replies 2050 and 2051 cancel. fullScreen, set only on
 * orientation change, gates the three-second control-bar auto-hide, and pauseView tears down talk,
 * mute and recording, and drops the connection unless keepConnected is set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellCameraPanelModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;

public class DoorBellCameraPresenter<T> extends BasePresenter {


    private boolean fullScreen = false;

    /**
     * Decides, after a successful preview, whether onPreviewResult calls model.unmute or
     * resetConnection.
     */
    private boolean previewOnly = false;
    private IDoorBellCameraPanelModel model;
    private IDoorBellCameraView view;
    private Context context;
    /**
     * When true, pauseView leaves the P2P connection open.
     */
    private boolean keepConnected;

    public void setKeepConnected(boolean keepConnected) {
        this.keepConnected = keepConnected;
    }

    public DoorBellCameraPresenter(Context context, String devId, boolean isPreview, IDoorBellCameraView view) {
        super(context);
        this.context = context;
        this.view = view;
        this.previewOnly = isPreview;
        this.model = new DoorBellCameraPanelModel(context, mHandler, devId);
    }

    public void openDeviceDetail() {
        // A shared device that is offline does not open the detail screen; in every other case it
        // is launched.
        if (model.isShare() && !model.inOnline()) {
            return;
        }
        DeviceDetailLauncher.launch(context, model.getDevId());
    }

    public void checkDeviceOnline() {
        //设备状态检测

        L.d("TuyaCameraPlayer", "checkdeviceonline");

        // Devices with this one product id skip the online check and connect directly. All others
        // must be online first, and otherwise see the offline state.
        if("6XYuEoTdn7599A4x".equals(getProductId()))
        {
            connectCamera();

        }
        else {
            if (model.inOnline()) {
                handleConnectionState();
            } else {
                view.showDeviceOffline();
                onIdle();
            }
        }
    }

    public int getSdkProvider() {
        return this.model.getSdkProvider();
    }



    public boolean isCameraInitialized() {
        return this.model.isInitCamera();
    }

    public void updateBattery() {
        // If power reporting is unsupported, the indicator is hidden and nothing else runs.
        if(!model.isElectricSupported()){
            view.hideElectric();
            return;
        }

        int electric = (int) model.getElectricValue();
        // Only the text uses the rounded value; the icon thresholds below use the raw electric
        // value. A value of 0 is always shown as charging.
        int power = TemperatureHelper.roundToTen(electric);

        // Stream type 1 always uses the zero-level icon, whatever the charge.
        if (getStreamType() == 1) {
            int nbIcon = R.drawable.camera_electric_0;
            if (electric == 0) {
                view.showElectric(R.string.ipc_electric_power_charging, "", nbIcon);
            } else {
                view.showElectric(R.string.ipc_electric_percentage, power + "%", nbIcon);
            }
        } else {
            String powerText = String.valueOf(power) + "%";
            int powerIcon = 0;
            if (electric == 0) {
                powerIcon = R.drawable.camera_electric_0;
                view.showElectric(R.string.ipc_electric_power_charging, "", powerIcon);
            } else if (electric > 0 && electric < 36) {
                powerIcon = R.drawable.camera_electric_2;
                view.showElectric(R.string.ipc_electric_percentage, powerText, powerIcon);
            } else if (electric >= 36 && electric < 66) {
                powerIcon = R.drawable.camera_electric_1;
                view.showElectric(R.string.ipc_electric_percentage, powerText, powerIcon);
            } else {
                powerIcon = R.drawable.camera_electric_3;
                view.showElectric(R.string.ipc_electric_percentage, powerText, powerIcon);
            }
        }
    }


    //链接 启动视频流
    public void startStream() {

        // When already connected the stream starts at once; otherwise the wake and connect logic
        // decides the next step.
        if (model.isConnect()) {
            view.showStatusTip(0, context.getResources().getString(R.string.ipc_status_stream));
            this.model.startPreview();
        } else {
            handleConnectionState();
        }
    }

    /**
     * Wakes, connects or starts the stream depending on the camera's wake type.
     */
    private void handleConnectionState() {

        // Provider type 1 wakes the device only when a wake is possible and the device is neither
        // wirelessly awake nor connected, and it then arms the 15-second timeout. Otherwise it
        // previews if connected or connects if not.
        if (1 == model.getProviderType()) {
            if (isWakeAvailable() && !model.isWirelessAwake() && !model.isConnect()) {
                view.showStatusTip(0, context.getResources().getString(R.string.ipc_status_awake));
                model.wakeUpDevice();
                // wake-up timeout after 15 seconds
                mHandler.sendEmptyMessageDelayed(9018, 15000L);
            }  else {
                if (model.isConnect()) {
                    view.showStatusTip(0, context.getResources().getString(R.string.ipc_status_stream));
                    this.model.startPreview();
                } else {
                    connectCamera();
                }
            }
        } else if (2 == model.getProviderType()) {
            // Provider type 2 wakes and connects in one step with no timeout, and when no wake is
            // possible it previews only if already connected. Any other provider type does
            // nothing.
            if (isWakeAvailable() && !model.isConnect()) {
                model.wakeUpDevice();
                connectCamera();
            } else {
                if (model.isConnect()) {
                    view.showStatusTip(0, context.getResources().getString(R.string.ipc_status_stream));
                    this.model.startPreview();
                }
            }
        }
    }

    /**
     * Simply the model's isAwake value; it is used as the gate for sending a wake-up.
     */
    private boolean isWakeAvailable() {
        return model.isAwake() ;
    }

    public void setData(Object data) {
        this.model.generateCameraView(data);
    }

    public void toggleControlsVisibility() {
        // Acts only in full screen and only while model.D() returns false. It then toggles the bar
        // and restarts the three-second auto-hide.
        if (fullScreen) {
            if (!model.D()) {
                view.showControlBar(!view.isControlBarShown());
                mHandler.removeMessages(9012);
                mHandler.sendEmptyMessageDelayed(9012, 3000L);
            }
        }
    }

    public void disconnectStream() {
        this.model.toggleVideoClarity();
    }

    //检查当前socket 状态，是否可以直接重启视频流
    public boolean isStateValid() {
        // Any value except 1 and -1 counts as valid; for example, 0 and 2 both return true.
        int state = model.getVideoNum();
        return state != 1
                && state != -1;
    }

    //链接device 并开启 预览
    public void connectCamera() {


        L.d("TuyaCameraPlayer", "connect --------------");
        // The connecting tip is shown before connectP2p, and the reply arrives later as a handler
        // message.
        view.showStatusTip(0, context.getResources().getString(R.string.ipc_errmsg_stream_connect));
        model.connectP2p();

    }

    public void toggleRecording() {
        // While talking, model.C() is called. Otherwise model.B() is called only if record-audio
        // permission is granted, and without permission a toast is shown instead.
        if (model.isTalking()) {
            model.C();
        } else {
            if (Permissions.isRecordAudioAvailable()) {
                model.B();
                // In call mode 1 the stream is then muted, but only if it is not already muted,
                // because toggleMute flips the state.
                if (model.getCallMode() == 1) {
                    if (!model.isMuted()) {
                        model.toggleMute();
                    }
                }
            } else {
                ToastUtil2.showLongToast(context, R.string.pps_not_recording);
            }
        }
    }

    public void stopRecordingIfNeeded() {
        // Talk is ended only in call mode 1 while muted and talking. Mute is then toggled in every
        // case.
        if (model.getCallMode() == 1 && model.isMuted()) {
            if (model.isTalking()) {
                model.C();
            }
        }
        model.toggleMute();
    }

    public void updateData(T data) {
        this.model.generateCameraView(data);
    }

    public void onOrientationChanged(final Configuration configuration) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int orientation = configuration.orientation;
                boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
                // Any orientation other than portrait counts as full screen. Full screen shows the
                // title and bar and schedules the auto-hide; portrait hides the title and cancels
                // any pending auto-hide.
                fullScreen = !isPortrait;
                if (fullScreen) {
                    view.showTitleAndControlBar();
                    mHandler.sendEmptyMessageDelayed(9012, 3000L);
                } else {
                    view.hideTitleView();
                    mHandler.removeMessages(9012);
                }
            }
        });
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public int getStreamType() {
        return this.model.getPowerMode();
    }


    public boolean isRecording() {
        return this.model.D();
    }

    public void stopRecording() {
        if (this.model.D()) {
            // This passes 1 to stopRecord, whereas pauseView passes 0.
            this.model.stopRecord(1);
        }
    }


    public void resumeView() {
        this.model.onResume();
        checkDeviceOnline();
    }


    public void pauseView() {
        // model.onPause runs first in every case. The teardown steps run only when the device is
        // online: mute if unmuted, end talk, stop recording, model.A(), then disconnect unless
        // keepConnected is set.
        this.model.onPause();
        if (model.inOnline()) {
            if (!this.model.isMuted()) {
                this.model.toggleMute();
            }

            if (this.model.isTalking()) {

                this.model.C();
            }

            if (this.model.D()) {

                this.model.stopRecord(0);
            }

            model.A();

            if (!keepConnected) {
                this.model.disconnectP2p();
            }
        }
        onIdle();


    }

    @Override
    public void onDestroy() {
        // The handler is cleared before the model is destroyed, so no queued message, such as a
        // pending 2036 or 9018, reaches the view or model afterwards.
        mHandler.removeCallbacksAndMessages(null);
        model.onDestroy();
        super.onDestroy();
    }

    public String getDeviceName() {
        return this.model.getDeviceName();
    }

    public String getProductId() {
        return this.model.j_();
    }

    public String getDeviceId() {
        return this.model.getDevId();
    }


    public void requestRefresh() {
        // model.u() then runs later from handleMessage on the handler thread, not inline.
        mHandler.sendEmptyMessage(9015);
    }

    private void clearPreviewState() {
        this.model.requestVideoClarity();
    }

    private void resetConnection() {
        this.model.refreshMute();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1999:
                // 1999 passes null, so the view receives a null Wi-Fi signal text.
                onStringResult(null);
                break;

            case 2000:
                onStringResult(msg);
                break;

            case 2014:
                onToggleResult(msg);
                break;

            case 2017:
                onPhotoSaved(msg);
                break;

            case 2018:
                // 2018 and 2020 both end the once-per-second 2036 loop started by 2019. 2018
                // reports failure, and 2020 also stops the model's record timer.
                view.hideLoading();
                view.showToast(R.string.fail);
                view.onRecordStopped();
                mHandler.removeMessages(2036);
                break;

            case 2019: {
                view.hideLoading();
                view.onRecordStarted();
                // Starts the one-second 2036 loop that updates the shown record time.
                mHandler.sendEmptyMessageDelayed(2036, 1000L);
                break;
            }

            case 2020:
                view.hideLoading();
                model.stopRecordTimer();
                view.showToast(R.string.pps_video_saved);
                view.onRecordStopped();
                mHandler.removeMessages(2036);
                break;

            case 2021:
                view.showTalkState(1);
                view.showToast(R.string.fail);
                break;

            case 2022:
                view.showTalkState(2);
                view.showToast(R.string.success);
                break;

            case 2023:
                view.showTalkState(1);
                break;

            case 2024:
                onPlayModeResult(msg);
                break;

            case 2033:
                onStreamResult(msg);
                break;

            case 2036:
                // repeats every second until removed
                model.startRecordTimer();
                view.showRecordTime(model.getRecordDuration());
                mHandler.sendEmptyMessageDelayed(2036, 1000L);
                break;

            case 2041:
                onPreviewResult(msg);
                break;

            case 2050:

                // Only provider type 1 reacts, and it first cancels the wake timeout. If
                // connected, the view is told so; if awake but not yet connected, it waits; if
                // neither, the link is dropped and the wake is reported as failed.
                if (1 == model.getProviderType()) {
                    mHandler.removeMessages(9018);

                    if (model.isConnect()) {
                        view.onConnected();
                    } else {
                        L.d("TuyaCameraPlayer","mModel.isWirelessWake() " + model.isWirelessAwake());
                        if (model.isWirelessAwake()) {
                            view.onAwakeWaitingConnect();
                        } else {
                            model.disconnectP2p();
                            view.onWakeFailed();
                        }

                    }
                }

                break;

            case 2051:


                // Unlike 2050, this cancels the timeout and reports failure whatever the provider
                // type.
                mHandler.removeMessages(9018);
                view.onWakeFailed();
                break;

            case 2052:
                L.d("TuyaCameraPlayer", "MSG_FRAME_DATA ");

                break;

            case 2053:
                onCameraInfoResult(msg);
                break;

            case 2054:
                onMuteResult(msg);
                break;

            case 2070:
                showDeviceInfo();
                break;

            case 2098:
                updateBattery();
                break;

            case 3010:
                onUpgradeInfo(msg);

                break;

            case 9012:
                view.showControlBar(false);
                break;

            case 9015:
                model.u();
                break;

            case 9018:

                L.d("TuyaCameraPlayer","wakeUpTimeOutCallBack " + model.isWirelessAwake());

                // Reached only if neither 2050 nor 2051 removed the 9018 sent 15 seconds earlier.
                notifyWakeFailed();
                break;

            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void onUpgradeInfo(Message msg) {
        // obj must be a Result. A null bean or any upgrade status other than 1 shows nothing.
        UpgradeInfoBean bean = (UpgradeInfoBean) ((Result) msg.obj).obj;
        if(bean!=null&&bean.getUpgradeStatus()==1){
            view.showFirmwareUpgrade(bean);
        }
    }

    private void showDeviceInfo() {

        view.showDeviceName(this.getDeviceName());

    }

    /**
     *
     * 结果回调
     *
     *
     */
    private void onCameraInfoResult(Message msg) {

        // arg1 0 goes on to connectCamera; any other value shows the stream-connect failure.
        boolean ret = true;
        if (msg.arg1 != 0) {
            ret = false;
        }

        if (ret) {
            L.d("DoorBellCameraPresenter", "getCameraInfo success");
            connectCamera();
        } else {
            L.d("DoorBellCameraPresenter", "getCameraInfo failure");
            view.showError(context.getString(R.string.ipc_errmsg_stream_connectfail));
        }
    }

    private void onPhotoSaved(Message msg) {
        view.hideLoading();
        if (msg.arg1 == 0) {
            view.showToast(context.getString(R.string.pps_photo_saved));
        } else {
            view.showToast(R.string.fail);
        }
    }

    private void onToggleResult(Message msg) {
        // The Result's object is unboxed to boolean, so it must be a non-null Boolean.
        boolean result = (boolean) ((Result) msg.obj).getObj();
        view.showHdState(result);
    }

    private void onMuteResult(Message msg) {
        // Only arg1 0 passes obj, which must then be a Boolean, to the view; other values leave
        // the view unchanged.
        if (msg.arg1 == 0) {
            boolean isMute = (boolean) msg.obj;
            view.showHdState(isMute);
        }
    }


    private void onPlayModeResult(Message msg) {

        int enableClick = 1;
        if (msg.arg1 == 0 && (int) msg.obj == 1) {
            enableClick = 2;
        }
        view.showMuteState(enableClick);
    }

    private void onStringResult(Message msg) {
        String date = null;
        // A null message or object sends a null text. A Result holding null sends nothing at all.
        // Otherwise the value is turned into text, for example Integer 80 becomes "80".
        if (msg==null||msg.obj==null) {
            view.showWifiSignal(date);
            return;
        }
        Result r = (Result) msg.obj;
        if (r.getObj() != null) {
            date = String.valueOf(r.getObj());
            view.showWifiSignal(date);
        }

    }

    private void onIdle() {
    }

    private void onPreviewResult(Message msg) {
        // Any arg1 other than 1 counts as success. The video is shown, clarity is requested, the
        // mute handling depends on previewOnly, and a 9015 refresh is queued.
        if (msg.arg1 != 1) {
            view.onVideoShown();
            clearPreviewState();
            if (previewOnly) {
                this.model.unmute();
            } else {
                resetConnection();
            }
            requestRefresh();
        } else {
            view.showError(context.getString(R.string.ipc_errmsg_preview_failed));
        }
    }

    private void onStreamResult(Message msg) {

        // On arg1 0 the preview starts and then openDeviceDetail runs, which launches the detail
        // screen unless the device is shared and offline.
        if (msg.arg1 != 0) {
            view.showError(context.getResources().getString(R.string.ipc_errmsg_stream_connectfail));
        } else {
            view.showStatusTip(0, context.getResources().getString(R.string.ipc_status_stream));
            this.model.startPreview();
            openDeviceDetail();
        }
    }

    private void notifyWakeFailed() {
        view.onWakeFailed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
