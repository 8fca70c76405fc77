/*
 * Owns the P2P video session for the preset preview screen and reports every step to the presenter
 * as handler messages. requestCameraInfo fetches connection data from the cloud and stores it in
 * fields, createDevice uses those fields to set up the SDK device, connect opens the session, and
 * startPreview starts video; each answers with its own message code and arg1 0 for success or 1
 * for failure. PTZ, preset and sleep calls go to the base class's cameraDevice. Camera events
 * arriving on the main thread are filtered by the resumed flag, and PTZ and preset events also by
 * this instance's identity hash, and are then re-posted as messages.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class PresetPreviewModel extends BaseCameraModel implements CameraNotifyEvent, CameraPresetPointPreviewContract.ICameraPresetPointPreviewModel {
    /**
     * The connection fields below stay null until applyCameraInfo fills them from a successful
     * camera info reply.
     */
    private String p2pId = null;
    private String p2pConnectStr = null;
    private String sessionId;
    private String p2pKey = null;
    private String userId = null;
    private String iceServers = null;
    private String cameraId = null;
    private CameraBusiness cameraBusiness;
    private int p2pType = -1;
    private String localKey;
    private String password;
    // 视频走 P2P；设备即基类的 device；基站（sdkProvider 3）建会话的参数不经这里
    private ICameraP2P cameraSdk = P2PCameraHolder.getP2P(sdkProvider);
    private DeviceBean deviceBean = device;
    private String providerDeviceId;
    private String providerParams;

    public PresetPreviewModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
        cameraBusiness = new CameraBusiness();
    }

    @Override
    public boolean isConnect() {
        return cameraSdk.isConnecting();
    }

    @Override
    public boolean isInitCamera() {
        return cameraSdk != null;
    }

    @Override
    public boolean isPtzSupported() {
        return cameraDevice.isSupportPtz();
    }

    @Override
    public int getPtzDirectionIndex() {
        // A direction counts only when both of its opposite moves are offered, so the return is 0
        // for both axes, 1 for left and right only, 2 for up and down only, and -1 otherwise;
        // options holding LEFT, RIGHT and UP give 1.
        List<String> options = cameraDevice.getPtzControlOptions();
        boolean up = options.contains(CameraEventListener.UP.getDpValue())
                && options.contains(CameraEventListener.DOWN.getDpValue());

        boolean left = options.contains(CameraEventListener.LEFT.getDpValue())
                && options.contains(CameraEventListener.RIGHT.getDpValue());

        if (up && left)
            return 0;
        if (left)
            return 1;
        if (up)
            return 2;
        return -1;
    }

    @Override
    public void setMoveEnabled(boolean enabled) {
        cameraDevice.setSleepMode(enabled);
    }

    @Override
    public void sendPtzCommand(CameraEventListener cameraNotify) {
        cameraDevice.sendPtzCommand(cameraNotify);
    }

    @Override
    public void stopPtz() {
        cameraDevice.stopPtz();
    }

    @Override
    public void setPresetName(String name) {
        if (cameraDevice.isSupportPresetPoint()) {
            cameraDevice.setPresetName(name);
        }
    }

    @Override
    public void generateCameraView(Object cameraView) {
        cameraSdk.generateCameraView(cameraView);
    }

    @Override
    public void requestCameraInfo() {
        if (null != cameraBusiness) {
            // The same sessionId tags the stats report here and is reused in the later
            // createDevice and connect calls for this attempt.
            sessionId = StatHelper.buildLogTag(deviceBean.getDevId());
            StatHelper.reportP2pRequest(deviceBean.getDevId(), (Object) sessionId);
            cameraBusiness.requestCameraInfo(deviceBean.getDevId(), sessionId, new Business.ResultListener<CameraInfoBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, CameraInfoBean bean, String errorCode) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, CameraInfoBean result, String url) {
                    // When deviceBean is null no 2053 message is sent, so the presenter gets no
                    // result for this request.
                    if (deviceBean == null)
                        return;
                    applyCameraInfo(result);
                }
            });

        }
    }

    private void applyCameraInfo(CameraInfoBean bean) {
        if (null != bean && null != bean.getP2pConfig()) {
            if (null != bean.getP2pId()) {
                // Only the first entry of a comma-separated id list is used; for example "a,b"
                // yields "a".
                p2pId = bean.getP2pId().split(",")[0];
            }
            cameraId = bean.getId();
            p2pType = bean.getP2pSpecifiedType();
            if (TuyaHomeSdk.getUserInstance().getUser() != null) {
                userId = TuyaHomeSdk.getUserInstance().getUser().getUid();
            }
            p2pConnectStr = bean.getP2pConfig().getInitStr();
            p2pKey = bean.getP2pConfig().getP2pKey();
            if (null != bean.getP2pConfig().getIces()) {
                iceServers = bean.getP2pConfig().getIces().toString();
            }
            // The connect string sent to createDevice is the init string followed by a colon and
            // the P2P key.
            p2pConnectStr += ":" + p2pKey;
            localKey = deviceBean.getLocalKey();
            password = bean.getPassword();
            // This tells the presenter the camera info is ready, and the presenter then calls
            // createDevice.
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 0));
        } else {
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
        }
    }

    @Override
    public void createDevice() {
        // sdkProvider 3 takes precedence over p2pType and passes providerDeviceId and
        // providerParams; otherwise p2pType picks the arguments, 2 needing a non-empty p2pId and
        // connect string and 4 passing cameraId. Any other combination, and a null cameraSdk,
        // sends no 2099 message.
        if (3 == sdkProvider) {
            if (cameraSdk != null) {
                cameraSdk.createDevice(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
                    }
                }, p2pType, getDevId(), providerDeviceId, userId, providerParams, sessionId);
            }
        } else if (2 == p2pType) {
            if (!TextUtils.isEmpty(p2pId) && !TextUtils.isEmpty(p2pConnectStr)) {
                if (cameraSdk != null) {
                    cameraSdk.createDevice(new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
                        }
                    }, p2pType, getDevId(), p2pId, p2pConnectStr, userId, sessionId);
                }
            }
        } else if (4 == p2pType) {
            if (cameraSdk != null) {
                cameraSdk.createDevice(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
                    }
                }, p2pType, getDevId(), cameraId, p2pConnectStr, userId, sessionId);
            }
        }
    }

    @Override
    public void connect() {
        if (cameraSdk != null) {
            cameraSdk.connect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2033, 0));
                    // The identity hash tags the event with this model instance.
                    CameraEventSender.sendEvent(getDevId(), CameraNotifyModel.CameraAction.CONNECT, CameraNotifyModel.CameraSubAction.START, System.identityHashCode(PresetPreviewModel.this));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, errCode));
                    CameraEventSender.sendEventWithParams(getDevId(), CameraNotifyModel.CameraAction.CONNECT, CameraNotifyModel.CameraSubAction.START, String.valueOf(errCode), "", System.identityHashCode(PresetPreviewModel.this));
                }
            }, p2pId, password, localKey, iceServers, deviceBean.getPv(), sessionId);
        }
    }

    @Override
    public void startPreview() {
        cameraSdk.startPreview(4, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 0));
                CameraEventSender.sendEvent(getDevId(), CameraNotifyModel.CameraAction.PREVIEW, CameraNotifyModel.CameraSubAction.START, System.identityHashCode(PresetPreviewModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                // A sessionId of -1 makes the model drop the connection before reporting the
                // failure, so the next start fetches camera info again.
                if (sessionId == -1) {
                    disconnect();
                }
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 1));
                CameraEventSender.sendEventWithParams(getDevId(), CameraNotifyModel.CameraAction.PREVIEW, CameraNotifyModel.CameraSubAction.START, "10004", "", System.identityHashCode(PresetPreviewModel.this));
            }
        });
    }

    @Override
    public void stopPreview() {
        cameraSdk.stopPreview(null);
    }

    @Override
    public void disconnect() {
        if (cameraSdk != null) {
            cameraSdk.disconnect(null);
            // Clearing p2pId makes any reconnect go through requestCameraInfo first.
            p2pId = null;
        }
    }

    @Override
    public boolean isPresetReady() {
        return cameraDevice.isPresetReady();
    }

    @Override
    public void sendPresetCommand(FocusParam param) {
        cameraDevice.sendPresetCommand(param);
    }

    @Override
    public boolean isPresetEnabled() {
        return cameraDevice.isPresetEnabled();
    }

    @Override
    public void startPlayback() {
        cameraDevice.startPlayback();
    }

    @Override
    public void setPresetPoint(String pointId) {
        cameraDevice.setPresetPoint(pointId);
    }

    @Override
    public boolean isSleeping() {
        return cameraDevice.isSleeping();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        p2pId = null;
        p2pConnectStr = null;
        if (cameraBusiness != null) {
            cameraBusiness.onDestroy();
            cameraBusiness = null;

        }
        // The shared P2P instance is released last, after the cloud business object is destroyed
        // and the connection fields are cleared.
        P2PCameraHolder.destroyP2P();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        super.onEventMainThread(msg);
        switch (msg.getAction()) {
            case PTZ:
                // PTZ and preset events are acted on only when resumed and carrying this
                // instance's identity hash, which ignores replies to commands sent by another
                // model instance.
                if (resumed && msg.getExtraValue() == System.identityHashCode(this)) {
                    onPtzEvent(msg);
                }
                break;
            case PRESET_SET:
                if (resumed && msg.getExtraValue() == System.identityHashCode(this)) {
                    onPresetSetEvent(msg);
                }
                break;
            case SESSION:
                if (resumed) {
                    // Session events reach the presenter as 2033 with arg1 1 and the error text;
                    // the presenter then checks the live connection state.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, msg.getErrorMsg()));
                }
                break;
            case SLEEP:
                if (resumed) {
                    onSleepEvent(msg);
                }
                break;
        }
    }

    // status 1 is success, 2 is failure
    private void onSleepEvent(CameraNotifyModel msg) {
        switch (msg.getStatus()) {
            case 1:
                // On success the current sleeping state goes to the presenter as a 2082 result,
                // which either starts the stream or shows the sleep tip.
                resultSuccess(2082, cameraDevice.isSleeping());
                break;
            case 2:
                resultError(2082, msg.getErrorCode(), msg.getErrorMsg());
                break;
        }
    }

    private void onPresetSetEvent(CameraNotifyModel msg) {
        switch (msg.getStatus()) {
            case 1:
                // On success the payload is passed on as the message object, and the presenter
                // compares it with the preset name.
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7201, 0, msg.getPayload()));
                break;
            case 2:
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7201, 1, msg.getErrorMsg()));
                break;
        }
    }

    private void onPtzEvent(CameraNotifyModel msg) {
        if (msg.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        switch (msg.getStatus()) {
            case 1:
                // The payload is the dp value of the PTZ result; the presenter acts only on
                // success messages.
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7200, 0, msg.getPayload()));
                break;
            case 2:
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7200, 1, msg.getErrorMsg()));
                break;
        }
    }
}
