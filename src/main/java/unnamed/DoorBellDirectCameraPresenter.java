/*
 * Presenter for a doorbell call screen that answers a ring over a direct device connection. It
 * builds the stream session step by step from Handler messages and signals accept, heartbeat and
 * stop to the device over MQTT. refreshStatus starts preview when connected and otherwise requests
 * camera info. The replies then chain: 2053 creates the device, 2099 connects, and 2033 starts
 * preview and, once accepted, audio talk. Answering through 2022 sends "accept" once, starts a
 * 10-second heartbeat on a second Handler and sets the accepted flag. That flag gates audio and
 * the stop message in endSession, and onDestroy clears both handlers.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.ipccamerasdk.utils.MqttServiceUtils;
import com.tuya.smart.camera.uiview.view.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.Mqtt308ParamsBean;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellDirectCameraPanelModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellDirectCameraView;

public class DoorBellDirectCameraPresenter extends BasePresenter {
    private Context context;
    private IDoorBellDirectCameraPanelModel model;
    private IDoorBellDirectCameraView view;
    /**
     * Kept apart from mHandler so the heartbeat can be cancelled on its own. The no-argument
     * constructor binds it to the Looper of the thread that creates the presenter.
     */
    private Handler heartbeatHandler = new Handler();
    private String deviceId;
    /**
     * Set true on the first successful answer and reset in endSession. It stops a second accept
     * message and a second heartbeat loop from starting.
     */
    private boolean accepted;

    public boolean isAccepted() {
        return accepted;
    }

    public DoorBellDirectCameraPresenter(Context context, String devId, IDoorBellDirectCameraView view) {
        super(context);
        this.context = context;
        this.deviceId = devId;
        this.view = view;
        this.model = new DoorBellDirectCameraPanelModel(context, devId, mHandler);

    }

    public void startPreview() {
        // Any exception from starting media playback is swallowed, so the caller continues either
        // way.
        try {
            MediaUriHelper.start(context, true, true, MediaUriResolver.DOORBELL);
        } catch (Exception e) {
            //ignore
        }
    }

    public void stopPreview() {
        MediaUriHelper.stop(context);
    }

    public int getSdkProvider() {
        return this.model.getSdkProvider();
    }

    public void setData(Object initData) {
        this.model.generateCameraView(initData);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each reply moves the session one step or reports failure. 2021 and 2022 are the failed
        // and successful answers.
        switch (msg.what) {
            case 2053:
                onSessionStatus(msg);
                break;
            case 2099:
                onStartResult(msg);
                break;
            case 3001:
                onAcceptResult(msg);
                break;
            case 2033:
                onP2PInfoResult(msg);
                break;
            case 2021:
                handleAnswer(false);
                break;
            case 2022:
                handleAnswer(true);
                break;
            case 2024:
                onVideoCallResult(msg);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }


    public void refreshStatus() {
        // An offline device gets no status and no connection attempt.
        if (model.inOnline()) {
            if (model.isConnect()) {
                view.showStatus(context.getString(R.string.ipc_status_stream));
                this.model.startPreview();
            } else {
                requestCameraInfo();
            }
        }
    }

    private void requestCameraInfo() {
        L.d("TuyaCameraPlayer", "requestCameraInfo --------------");
        view.showStatus(context.getString(R.string.ipc_errmsg_stream_connect));
        this.model.requestCameraInfo();
    }

    private void onSessionStatus(Message msg) {
        // arg1 0 moves on to device creation; any other value fails the stream.
        if (msg.arg1 == 0) {
            model.createDevice();

        } else {
            view.onStreamFailed();
        }
    }

    private void onStartResult(Message msg) {
        // arg1 0 moves on to connect; any other value fails the stream.
        if (model != null) {
            if (msg.arg1 == 0) {
                this.model.connect();

            } else {
                view.onStreamFailed();
            }
        }
    }

    private void onP2PInfoResult(Message msg) {

        // Success needs both arg1 0 and an actual connection. Audio talk starts only after the
        // call has been accepted.
        if (msg.arg1 == 0) {
            if (model.isConnect()) {
                L.d("TuyaCameraPlayer", "p2p requestCameraInfo success");
                view.showStatus(context.getString(R.string.ipc_status_stream));
                this.model.startPreview();
                if (accepted) {
                    startAudio();
                }
            } else {
                L.d("TuyaCameraPlayer", "p2p requestCameraInfo failure");
                view.onStreamFailed();
            }
        } else {
            view.onStreamFailed();
        }
    }

    private void onAcceptResult(Message msg) {
        if (msg.arg1 == 0) {
            view.onVideoShown(accepted);
        } else {
            view.onStreamFailed();
        }
    }


    private void handleAnswer(boolean isAccept) {
        // Only the first accept sends the accept event and starts the heartbeat, but unmute runs
        // on every accept. A failed answer shows a toast, and the view gets the result in both
        // cases.
        if (isAccept) {
            if (!accepted) {
                sendMqttEvent("accept");
                startHeartbeat();
            }
            this.model.unmute();
            accepted = true;
        } else {
            ToastUtil.showToast(context, R.string.ipc_video_call_intercom_failed);
        }
        view.onAnswerResult(isAccept);
    }


    private void onVideoCallResult(Message msg) {
        if (msg.arg1 == 0) {
            int clarity = (int) msg.obj;

        }
        // The view gets true only when arg1 is 0.
        view.onSoundToggleResult(msg.arg1 == 0 ? true : false);

    }

    public void startAudio() {
        // Without permission this only requests RECORD_AUDIO with request code 11; talk is not
        // started here.
        if (Permissions.isRecordAudioAvailable()) {
            this.model.startAudioTalk();
        } else {
            Permissions.requestPermission(context, Manifest.permission.RECORD_AUDIO,
                    11, R.string.pps_open_recording);
        }
    }

    public void muteAudio() {
        this.model.restoreMute();
    }

    private void startHeartbeat() {
        // The first heartbeat goes out as soon as the post runs, and the runnable then reposts
        // itself every 10,000 ms until the handler's callbacks are removed.
        heartbeatHandler.post(new Runnable() {
            @Override
            public void run() {
                sendMqttEvent("heartbeat");
                heartbeatHandler.postDelayed(this, 10 * 1000);
            }
        });
    }

    public void stopSession() {
        // The stop event is sent only while the home data cache still has a device bean for this
        // id. The heartbeat is cancelled in every case.
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId) != null) {
            sendMqttEvent("stop");
        }
        heartbeatHandler.removeCallbacksAndMessages(null);
    }

    private void sendMqttEvent(String action) {
        // The bean has type "ac_doorbell" and data holding the device id and action. It is turned
        // into JSON text and sent to this device as an MQTT 308 message.
        Mqtt308ParamsBean doorBellParams = new Mqtt308ParamsBean();
        doorBellParams.setType("ac_doorbell");
        Mqtt308ParamsBean.EventBean data = new Mqtt308ParamsBean.EventBean();
        data.setDevId(deviceId);
        data.setEvent(action);

        doorBellParams.setData(data);
        String text = JSON.toJSONString(doorBellParams);

        MqttServiceUtils.sendMQTT308Message(deviceId, text);
    }

    public void resumeSession() {
        model.onResume();
        refreshStatus();

    }

    public void pauseSession() {
        // Talk stops before mute is restored, preview stops only while previewing, and
        // model.onPause runs last.
        if (model.isTalking()) {
            model.stopAudioTalk();
        }

        model.restoreMute();

        if (model.isPreviewing()) {
            model.stopPreview();
        }
        this.model.onPause();
    }

    public void endSession() {
        // The stop event and heartbeat cleanup run only for an accepted call. accepted is reset
        // afterwards, so a later answer sends accept again.
        if (accepted) {
            stopSession();
        }
        stopPreview();

        model.disconnect();
        this.model.onDestroy();

        accepted = false;
    }

    @Override
    public void onDestroy() {
        stopPreview();
        mHandler.removeCallbacksAndMessages(null);
        // After clearing, heartbeatHandler is set to null.
        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacksAndMessages(null);
            heartbeatHandler = null;
        }
        super.onDestroy();
    }

}
