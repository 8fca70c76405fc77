/*
 * Runs the live-view panel of a doorbell camera over a shared ICameraP2P instance. It fetches
 * camera info from the cloud and keeps the P2P credentials in fields, then creates and connects
 * the P2P device and drives preview, clarity, mute, talk, snapshots and local MP4 recording. Each
 * asynchronous result becomes a numbered message on mHandler, with arg1 0 for success and 1 for
 * failure in most cases, and many also emit a CameraEventSender event tagged with this object's
 * identity hash. When p2pId is still null, connectP2p only requests camera info, so the actual
 * connection needs a later call. Events arriving in onEventMainThread are routed by action to
 * private handlers that start P2P work or forward status to the handler.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellCameraPanelModel;

import unnamed.CameraNotifyModel.CameraAction;
import unnamed.CameraNotifyModel.CameraSubAction;

import java.util.Map;

/**
 * Shared state such as mHandler, device, cameraController, sdkProvider, online and mContext is
 * inherited from BaseCameraModel, and every UI-facing result leaves this class as a handler
 * message rather than a return value.
 */
public class DoorBellCameraPanelModel extends BaseCameraModel implements IDoorBellCameraPanelModel {

    /**
     * Set when connectP2p issues a connect and cleared only in handleConnect when a CONNECT event
     * arrives; while it is true, further connectP2p calls return without doing anything even
     * though p2pId is known.
     */
    private boolean connectRequested;
    /**
     * A null value is the signal connectP2p uses to fetch camera info instead of connecting; it is
     * filled only by a successful camera info response.
     */
    private String p2pId = null;
    /**
     * For provider 2 this ends up as the config init string with ":" and p2pKey appended, so "abc"
     * with key "k" becomes "abc:k".
     */
    private String initStr = null;
    private String p2pKey = null;
    /**
     * Starts as an empty string rather than null, so connect still receives a string when the P2P
     * config has no ICE list.
     */
    private String ices = "";
    private String password, localKey, uid, id = null;
    /**
     * Rebuilt by connectP2p from the device id on every call and passed to the stats report, the
     * camera info request, createDevice and connect.
     */
    private String ticket;
    /**
     * Holds the clarity reported by the camera, not the requested one; 4 is the only value isHd
     * and isHdClarity report as true.
     */
    private int videoClarity;
    /**
     * The value 1 is what isMuted treats as muted; it starts at 0 and is replaced from callback
     * data or from getMute.
     */
    private int muteState;

    /**
     * Stays at -1 until camera info arrives; createP2pDevice acts only when it is 2 or 4.
     */
    private int p2pSpecifiedType = -1;
    /**
     * Mirrors the per-device "callmode" preference, with -1 meaning no value is known yet.
     */
    private int callMode = -1;
    /**
     * Backs the record timer: startRecordTimer, getRecordDuration and stopRecordTimer all delegate
     * to it.
     */
    protected BusinessEventHelper panelState = new BusinessEventHelper();

    private CloudCameraBusiness settingsBusiness;
    private boolean talking;
    /**
     * Defaults to 2 until a camera info response supplies the real count.
     */
    private int videoNum = 2;

    private CameraBusiness cameraBusiness;
    /**
     * Field initializers run after the BaseCameraModel constructor, so this reads whatever
     * sdkProvider that constructor has already set.
     */
    private ICameraP2P cameraP2P = P2PCameraHolder.getP2P(sdkProvider);

    public DoorBellCameraPanelModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        settingsBusiness = new CloudCameraBusiness();
        // Panel settings are fetched only when resolvePanelStyle returns true for this device with
        // arguments 1 and 2.
        if (PanelThemeHelper.resolvePanelStyle(context, devId, 1, 2)) {
            loadPanelSettings();
        }
    }

    /**
     * Skipped when there is no settings business or the device id is empty; a successful response
     * is saved through PanelThemeHelper, while a failure leaves any stored config unchanged.
     */
    public void loadPanelSettings() {
        if (settingsBusiness != null && !TextUtils.isEmpty(getDevId())) {
            settingsBusiness.getCameraUiConfig(getDevId(), new Business.ResultListener() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                    handleSettingsFailure(businessResponse, (JSONObject) o, s);
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                    handleSettingsSuccess(businessResponse, (JSONObject) o, s);
                }

                private void handleSettingsSuccess(BusinessResponse businessResponse, JSONObject obj, String s) {
                    // Keys missing from the response come back as null and are passed to
                    // savePanelConfig as they are.
                    Map<String, String> configMap = JSONObject.toJavaObject(obj, Map.class);
                    String settingPanelVersion = configMap.get("settingPanelVersion");
                    String settingTheme = configMap.get("settingTheme");
                    PanelThemeHelper.savePanelConfig(mContext, getDevId(), settingPanelVersion, settingTheme);
                }

                private void handleSettingsFailure(BusinessResponse businessResponse, JSONObject jsonObject, String s) {

                }
            });
        }
    }

    @Override
    public void generateCameraView(Object view) {
        cameraP2P.generateCameraView(view);//创建显示容器
    }

    @Override
    public void startRecordTimer() {
        panelState.start();
    }

    @Override
    public String getRecordDuration() {
        return panelState.getState();
    }

    @Override
    public void stopRecordTimer() {
        panelState.stop();
    }

    @Override
    public void startPreview() {
        // Success and failure both send message 2041, with arg1 set to 0 or 1; the failure event
        // carries the fixed code string "10004".
        cameraP2P.startPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 0));
                CameraEventSender.sendEvent(getDevId(), CameraNotifyModel.CameraAction.PREVIEW, CameraNotifyModel.CameraSubAction.START, System.identityHashCode(DoorBellCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 1));
                CameraEventSender.sendEventWithParams(getDevId(), CameraNotifyModel.CameraAction.PREVIEW, CameraNotifyModel.CameraSubAction.START, "10004", "", System.identityHashCode(DoorBellCameraPanelModel.this));
            }
        });
    }

    @Override
    public void toggleVideoClarity() {
        // Requests 2 when the current value is 4 and 4 otherwise, so the initial 0 leads to a
        // request for 4.
        int clarity = videoClarity == 4 ? 2 : 4;
        cameraP2P.setVideoClarity(clarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // Stores the clarity parsed from the callback data, so a camera that ignores the
                // request still ends up with its real value.
                videoClarity = Integer.parseInt(data);
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2054, 0, isHd(videoClarity)));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2054, 1));
            }
        });
    }

    @Override
    public void toggleMute() {
        // Requests 0 when the current state is 1 and 1 otherwise, so the first toggle from the
        // initial 0 asks for mute.
        int isMute = muteState == 1 ? 0 : 1;
        cameraP2P.setMute(ICameraP2P.PLAYMODE.LIVE, isMute, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                muteState = Integer.parseInt(data);
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2024, 0, muteState));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2024, 1));
            }
        });
    }

    @Override
    public void requestVideoClarity() {
        // Only reads the current clarity and sends the same 2054 message that toggleVideoClarity
        // uses, so the UI handles both paths alike.
        cameraP2P.getVideoClarity(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                videoClarity = Integer.parseInt(data);
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2054, 0, isHdClarity()));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2054, 1));
            }
        });
    }

    @Override
    public void refreshMute() {
        // Unlike the other mute methods this reads synchronously and always reports success.
        muteState = cameraP2P.getMute(ICameraP2P.PLAYMODE.LIVE);
        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2024, 0, muteState));
    }

    private boolean isHdClarity() {
        return videoClarity == 4;
    }

    @Override
    public boolean isMuted() {
        return muteState == 1 ? true : false;//判断是否静音
    }

    @Override
    public void unmute() {
        // Always requests 0, whatever the cached state is.
        cameraP2P.setMute(ICameraP2P.PLAYMODE.LIVE, 0, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                muteState = Integer.parseInt(data);
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2024, 0, muteState));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2024, 1));
            }
        });
    }

    /**
     * Builds a new CameraBusiness on every call, and that is the object onDestroy releases; the
     * stats report goes out before the request.
     */
    public void requestCameraInfo() {
        cameraBusiness = new CameraBusiness();
        StatHelper.reportP2pRequest(device.getDevId(), ticket);
        cameraBusiness.requestCameraInfo(device.getDevId(), ticket, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                handleCameraInfoFailure(businessResponse, (CameraInfoBean) o, s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                handleCameraInfoSuccess(businessResponse, (CameraInfoBean) o, s);
            }

            private void handleCameraInfoFailure(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String s) {
                L.d("DoorBellCameraPanelModel", "requestCameraInfo failue");
            }

            private void handleCameraInfoSuccess(BusinessResponse bzResponse, CameraInfoBean camera, String s) {

                L.d("DoorBellCameraPanelModel", "requestCameraInfo success");
                // Runs before the null check below because saveAudioAttributes handles a null
                // camera itself.
                saveAudioAttributes(camera);
                if (null != camera) {
                    videoNum = camera.getVideoNum();
                }
                // Provider 1 needs only a p2pId; for any provider other than 1 or 2, nothing is
                // stored and no 2053 message is sent.
                if (sdkProvider == 1) {
                    if (null != camera && null != camera.getP2pId()) {
                        p2pId = camera.getP2pId();
                        localKey = device.getLocalKey();
                        password = camera.getPassword();
                        // Type 1 is neither 2 nor 4, and createP2pDevice is not called in this
                        // branch anyway.
                        p2pSpecifiedType = 1;
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 0));
                    } else {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
                    }
                } else if (sdkProvider == 2) {
                    // Provider 2 also needs the P2P config, because the init string, key and ICE
                    // list come from it.
                    if (null == camera || null == camera.getP2pId() || null == camera.getP2pConfig()) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
                    } else {
                        if (camera.getP2pId() != null) {
                            // Only the first comma-separated id is kept, so "a,b" becomes "a".
                            p2pId = camera.getP2pId().split(",")[0];
                        }
                        id = camera.getId();
                        p2pSpecifiedType = camera.getP2pSpecifiedType();
                        // The uid comes from the currently logged-in user and is passed on to
                        // createDevice.
                        uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
                        initStr = camera.getP2pConfig().getInitStr();
                        p2pKey = camera.getP2pConfig().getP2pKey();
                        if (camera.getP2pConfig().getIces() != null) {
                            ices = camera.getP2pConfig().getIces().toString();
                        }
                        initStr = initStr + ":" + p2pKey;
                        localKey = device.getLocalKey();
                        password = camera.getPassword();
                        // The device is created before the 2053 success message goes out, and its
                        // own result arrives separately as message 2099.
                        createP2pDevice();
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 0));
                    }
                }
            }
        });
    }

    /**
     * The stored preference wins over the camera's data; a new value is written only when none is
     * stored yet. For example, a callMode list [1,2] and a hardware list [0] store callmode 1,
     * callmode_count 2, hardwareCapability 0 and hardwareCapability_count 1. An empty callMode
     * list stores -1, so the next call reads the camera again.
     */
    private void saveAudioAttributes(CameraInfoBean camera) {
        if (mContext == null || device == null) return;
        PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, device.getDevId());
        callMode = preferenceHelper.getInt("callmode", -1);
        // A stored value other than -1 ends the method here, so camera data never overwrites it.
        if (callMode != -1) return;
        if (null != camera && null != camera.getAudioAttributes() && null != camera.getAudioAttributes().getCallMode()) {
            int callModeCount = camera.getAudioAttributes().getCallMode().size(), hardwareCapabilityCount = -1;

            if (camera.getAudioAttributes().getCallMode().size() > 0)
                callMode = camera.getAudioAttributes().getCallMode().get(0);
            else {
                callMode = -1;
                callModeCount = -1;
            }

            int hardwareCapability = -1;
            if (camera.getAudioAttributes().getHardwareCapability().size() > 0) {
                hardwareCapabilityCount = camera.getAudioAttributes().getHardwareCapability().size();
                hardwareCapability = camera.getAudioAttributes().getHardwareCapability().get(0);
            } else {
                hardwareCapability = -1;
                hardwareCapabilityCount = -1;
            }

            preferenceHelper.putInt("callmode", callMode);
            preferenceHelper.putInt("callmode_count", callModeCount);
            preferenceHelper.putInt("hardwareCapability", hardwareCapability);
            preferenceHelper.putInt("hardwareCapability_count", hardwareCapabilityCount);
        }
    }

    @Override
    public int getCallMode() {
        // Reads the preference on every call instead of the callMode field, so it reflects values
        // written by any instance for this device.
        if (device == null) return -1;
        return new PreferenceHelper(mContext, device.getDevId()).getInt("callmode", -1);
    }

    @Override
    public int getProviderType() {
        return sdkProvider;
    }

    /**
     * Type 2 needs p2pId and initStr and registers with p2pId, while type 4 needs id and registers
     * with it; any other type returns without creating anything. Both paths report their result as
     * message 2099.
     */
    private void createP2pDevice() {
        if (2 == p2pSpecifiedType) {
            if (TextUtils.isEmpty(p2pId) || TextUtils.isEmpty(initStr)) {
                return;
            }
            cameraP2P.createDevice(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
                }
            }, p2pSpecifiedType, getDevId(), p2pId, initStr, uid, ticket);
        } else if (4 == p2pSpecifiedType) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            cameraP2P.createDevice(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
                }
            }, p2pSpecifiedType, getDevId(), id, initStr, uid, ticket);
        }
    }

    @Override
    public void connectP2p() {
        if (device == null) return;
        // The ticket is regenerated even when this call only fetches camera info.
        ticket = StatHelper.buildLogTag(device.getDevId());
        //判断p2pID 是否为null
        if (p2pId == null) {
            requestCameraInfo();
        } else {
            // Guards against overlapping connect requests until a CONNECT event resets the flag.
            if (!connectRequested) {
                connectRequested = true;
                // If the SDK is already connecting, the flag stays set and no callback fires here,
                // so only a later CONNECT event can clear it.
                if (!cameraP2P.isConnecting()) {
                    cameraP2P.connect(new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2033, 0));
                            CameraEventSender.sendEvent(getDevId(), CameraNotifyModel.CameraAction.CONNECT, CameraNotifyModel.CameraSubAction.START, System.identityHashCode(DoorBellCameraPanelModel.this));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            // The failure message carries errCode as its object, and the event
                            // carries the same code as a string.
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, errCode));
                            CameraEventSender.sendEventWithParams(getDevId(), CameraNotifyModel.CameraAction.CONNECT, CameraNotifyModel.CameraSubAction.START,
                                    String.valueOf(errCode), "", System.identityHashCode(DoorBellCameraPanelModel.this));
                        }
                    }, p2pId, password, localKey, ices, device.getPv(), ticket);
                }
            }
        }
    }

    @Override
    public void disconnectP2p() {
        // Disconnects with no callback, so no handler message follows, and connectRequested is
        // left as it is.
        if (cameraP2P != null)
            cameraP2P.disconnect(null);
    }

    @Override
    public boolean isAwake() {
        // Returns the controller's ai() result, or false when there is no controller.
        if (cameraController != null) {
            return cameraController.ai();
        } else {
            return false;
        }
    }

    @Override
    public boolean isWirelessAwake() {
        if (cameraController != null) {

            // Returns the same ai() value as isAwake, cast to boolean.
            return (boolean) cameraController.ai();
        } else {
            return false;
        }
    }

    @Override
    public void wakeUpDevice() {
        if (cameraController != null) {
            cameraController.w(true);
        }
    }

    @Override
    public void u() {
        if (cameraController != null) {
            cameraController.j();
        }
    }

    @Override
    public int getVideoNum() {
        return videoNum;
    }

    @Override
    public boolean isTalking() {
        return cameraP2P.isTalking();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isElectricSupported() {
        if (cameraController != null) {
            return cameraController.al();
        } else {
            return false;
        }
    }

    @Override
    public Object getElectricValue() {
        if (cameraController != null) {
            return cameraController.J();
        } else {
            // Returns the Integer 0 when there is no controller.
            return 0;
        }
    }

    @Override
    public int getPowerMode() {
        // A missing controller gives the string "null", which fails to parse and returns 0; a
        // value of 3 returns 3.
        Object object = cameraController != null ? cameraController.K() : null;
        try {
            int result = Integer.parseInt(String.valueOf(object));
            return result;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void A() {
        // Both callbacks are empty, so stopping preview sends no message and no event.
        cameraP2P.stopPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    @Override
    public void B() {
        // Starts the audio talk; success sets talking and sends 2022, failure clears it and sends
        // 2021, and both events carry the resulting flag.
        cameraP2P.startAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                talking = true;
                mHandler.sendEmptyMessage(2022);
                CameraEventSender.sendEventWithData(getDevId(), CameraAction.TALK_RESULT, CameraSubAction.START, talking, System.identityHashCode(DoorBellCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                talking = false;
                mHandler.sendEmptyMessage(2021);
                CameraEventSender.sendEventWithData(getDevId(), CameraAction.TALK_RESULT, CameraSubAction.START, talking, System.identityHashCode(DoorBellCameraPanelModel.this));
            }
        });
    }

    @Override
    public void C() {
        // Stops the audio talk; success and failure are handled the same way, clearing talking and
        // sending 2023.
        cameraP2P.stopAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {

                talking = false;
                mHandler.sendEmptyMessage(2023);
                CameraEventSender.sendEventWithData(getDevId(), CameraAction.TALK_RESULT, CameraSubAction.STOP, talking, System.identityHashCode(DoorBellCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

                talking = false;
                mHandler.sendEmptyMessage(2023);
                CameraEventSender.sendEventWithData(getDevId(), CameraAction.TALK_RESULT, CameraSubAction.STOP, talking, System.identityHashCode(DoorBellCameraPanelModel.this));
            }
        });
    }

    @Override
    public boolean D() {
        // Reads the recording state straight from the SDK rather than from a field.
        return cameraP2P.isRecording();
    }

    /**
     * Message 2019 reports success and 2018 reports failure; the failure event carries empty code
     * and message strings.
     */
    private void startRecord(String folder, String filename) {
        cameraP2P.startRecordLocalMp4(folder, filename, mContext, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendEmptyMessage(2019);
                CameraEventSender.sendEvent(getDevId(), CameraAction.RECORD_RESULT, CameraSubAction.START, System.identityHashCode(DoorBellCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendEmptyMessage(2018);
                CameraEventSender.sendEventWithParams(getDevId(), CameraAction.RECORD_RESULT,
                        CameraSubAction.START, "", "", System.identityHashCode(DoorBellCameraPanelModel.this));
            }
        });
    }

    @Override
    public void stopRecord(int errcode) {
        // On success the callback data is passed as the 2020 message object with arg1 0.
        cameraP2P.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2020, 0, data));
                CameraEventSender.sendEvent(getDevId(), CameraAction.RECORD_RESULT, CameraSubAction.STOP, System.identityHashCode(DoorBellCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2020, 1));
                CameraEventSender.sendEventWithParams(getDevId(), CameraAction.RECORD_RESULT, CameraSubAction.STOP, "", "", System.identityHashCode(DoorBellCameraPanelModel.this));
            }
        });
    }

    @Override
    public String getDeviceName() {
        if (device != null) {
            return device.getName();
        }
        return null;
    }

    @Override
    public String j_() {
        if (device != null) {
            return device.getProductId();
        }
        return null;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        L.d("DoorBellCameraPanelModel", "CameraNotifyModel " + cameraNotifyModel.toString());
        // The base class sees each event before it is routed here.
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case CONNECT:
                handleConnect(cameraNotifyModel);
                break;
            case PREVIEW:
                handlePreview(cameraNotifyModel);
                break;
            case SNAP_OPERATION:
                takeSnapshot();
                break;
            case RECORD_OPERATION:
                handleRecordOperation(cameraNotifyModel);
                break;
            case TALK_OPERATION:
                handleTalkOperation(cameraNotifyModel);
                break;
            case FRAME_DATA:
                // Both FRAME_DATA and a CLOUD_VIDEO event with VIDEO_INFO produce message 2052.
                mHandler.sendEmptyMessage(2052);
                break;
            case SESSION:
                // A SESSION event is reported as a failed 2033, the same message a connect failure
                // produces, but it does not reset connectRequested.
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, cameraNotifyModel.getErrorMsg()));
                break;
            case CLOUD_VIDEO:
                if (cameraNotifyModel.getSubAction() == CameraSubAction.VIDEO_INFO) {
                    mHandler.sendEmptyMessage(2052);
                }
                break;
            case WIFI_SIGNAL:
                handleWifiSignal(cameraNotifyModel);
                break;
            case WIRELESS_AWAKE:
                handleWirelessAwake(cameraNotifyModel);
                break;
            case ELECTRIC:
            // Both electric actions send the same 2098 message, so the UI reads the values again
            // through getElectricValue or getPowerMode.
            case ELECTRIC_MODE:
                mHandler.sendEmptyMessage(2098);
                break;
            case FIRMWARE_UPGRADE:
                // Firmware events are ignored while the inherited online flag is false.
                if (online) {
                    handleFirmwareUpgrade(cameraNotifyModel);
                }
                break;
            default:
                break;
        }
    }

    private void handleTalkOperation(CameraNotifyModel notify) {
        CameraSubAction action = notify.getSubAction();
        switch (action) {
            case START:
                // In call mode 1, a talk start also mutes playback: with the cached muteState at
                // 0, isMuted is false, and toggleMute requests 1.
                B();
                if (getCallMode() == 1 && !isMuted()) {
                    toggleMute();
                }
                break;
            case STOP:
                C();
                break;
        }
    }


    private void handleRecordOperation(CameraNotifyModel notify) {
        CameraSubAction action = notify.getSubAction();
        switch (action) {
            case START:
                // Records into the thumbnail directory, using the current time in milliseconds as
                // the file name.
                startRecord(StoragePaths.getThumbnailDir(getDevId()), "" + System.currentTimeMillis());
                break;
            case STOP:
                stopRecord(0);
                break;
        }
    }

    private void handleFirmwareUpgrade(CameraNotifyModel notify) {
        CameraSubAction action = notify.getSubAction();
        switch (action) {
            case REQUEST_STATUS:
                L.d("DoorBellCameraPanelModel", "get a firmwareVersionDeal REQUEST_STATUS");
                // Forwards the event payload unchanged as result 3010.
                resultSuccess(3010, notify.getPayload());
                break;
            default:
                break;
        }
    }

    private void takeSnapshot() {
        if (cameraP2P == null) return;
        // Snapshots go to the camera directory, not the thumbnail directory used for recordings,
        // and the result is sent as 2017.
        String folder = StoragePaths.getCameraDir(getDevId());
        cameraP2P.snapshot(folder, mContext, ICameraP2P.PLAYMODE.LIVE, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2017, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2017, 1));
            }
        });
    }

    private void handleWifiSignal(CameraNotifyModel notify) {
        // Status 1 reports the payload as a string with code 2000, status 2 reports the error with
        // code 1999, and any other status is dropped.
        switch (notify.getStatus()) {
            case 1:
                resultSuccess(2000, String.valueOf(notify.getPayload()));
                break;
            case 2:
                resultError(1999, notify.getErrorCode(), notify.getErrorMsg());
                break;
            default:
                break;
        }
    }

    private void handlePreview(CameraNotifyModel notify) {
        CameraSubAction action = notify.getSubAction();
        switch (action) {
            case START:
                switch (notify.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 0));
                        // After a preview start event reports status 1, connectPlayback is also
                        // called.
                        cameraP2P.connectPlayback();
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2041, 1, notify.getErrorMsg()));
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private void handleWirelessAwake(CameraNotifyModel notify) {
        CameraSubAction action = notify.getSubAction();
        switch (action) {
            case SET_STATUS:
                switch (notify.getStatus()) {
                    case 1:

                        // Reports the controller's current ai() value rather than anything in the
                        // event payload.
                        resultSuccess(2050, cameraController.ai());
                        break;
                    case 2:
                        resultError(2051, notify.getErrorCode(), notify.getErrorMsg());
                        break;
                }
                break;
        }
    }

    private void handleConnect(CameraNotifyModel notify) {
        // Cleared before the status is checked, so any CONNECT event, even one with an unknown
        // status, lets connectP2p try again.
        connectRequested = false;
        switch (notify.getStatus()) {
            case 1:
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2033, 0));
                break;
            case 2:
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, notify.getErrorMsg()));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isConnect() {
        // Reports the SDK's isConnecting state.
        return cameraP2P.isConnecting();
    }

    @Override
    public void onDestroy() {
        // Releases both business objects first, then the shared P2P holder, then the base class.
        if (cameraBusiness != null) {
            cameraBusiness.onDestroy();
        }
        if (settingsBusiness != null) {
            settingsBusiness.onDestroy();
        }
        P2PCameraHolder.destroyP2P();
        super.onDestroy();
    }

    private boolean isHd(int videoClarity) {
        // Same test as isHdClarity, but applied to the value passed in.
        return videoClarity == 4;
    }
}
