/*
 * Drives one camera's panel: it fetches connection details from the cloud, sets up and connects
 * the peer-to-peer session, and then runs live preview, playback of recorded time pieces, talk,
 * mute, clarity, snapshots and local recording through cameraSdk. Each asynchronous SDK or cloud
 * reply is turned into a message on mHandler: a result id, with arg1 0 in the success callbacks
 * and 1 in the failure callbacks. Many replies also raise a CameraEventSender event tagged with
 * this instance's identity hash. Camera events arrive through onEventMainThread, which sends them
 * to the private handle methods. requestCameraInfo must finish before connect, because connect
 * reads the p2pId, p2pPassword, localKey, ices and cameraToken fields that its reply fills in. The
 * SDK replies also keep the previewing, recording, talking, playbackState, muteState and clarity
 * fields up to date, and the getters read them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.RecordInfoBean;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays;
import com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.whitepanel.model.ITYCameraPanelModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraPanelModel2
        extends BaseCameraModel
        implements CameraNotifyEvent, ITYCameraPanelModel {
    /**
     * Filled by requestCameraInfo. When the cloud sends several ids joined by commas, only the
     * first is kept.
     */
    private String p2pId = null;
    private String initStr = null;
    private String p2pKey = null;
    private String p2pPassword;
    private String localKey;
    private String uid = null;
    private String ices = "";
    private String cameraId = null;
    /**
     * Stays -1 until requestCameraInfo succeeds. After that it is 1 when sdkProvider is 1, and
     * otherwise the type the server reports. createDevice branches on it.
     */
    private int p2pType = -1;

    /**
     * Stays -1 until the SDK reports a clarity. toggleClarity treats -1 like any value other than
     * 4.
     */
    private int clarity = -1;
    /**
     * Stays -1 until a mute reply arrives. isMuteEnabled counts -1 as muted, because only 0 means
     * unmuted.
     */
    private int muteState = -1;
    /**
     * These start at 1. They are overwritten with muteState when the panel leaves live view or
     * playback.
     */
    private int liveMuteState = 1;
    private int playbackMuteState = 1;

    /**
     * Set by queryRecordsByDay, even when the date is empty. getTimePieces uses it as the lookup
     * key.
     */
    private String selectedDate = "";
    private boolean previewing;

    private ICameraP2P.PLAYMODE playMode = ICameraP2P.PLAYMODE.LIVE;

    private boolean recording;

    private int playbackState = 0; // 1:play;2:pause;3:close;

    private boolean talking;

    /**
     * Loaded from preferences by applyCameraInfo. getCallMode2 reads the stored value again on
     * each call and does not use this field.
     */
    private int callMode = -1;

    /**
     * Built in requestCameraInfo from the device id. It is then passed to createDevice and
     * connect.
     */
    private String cameraToken;

    private CameraBusiness cameraBusiness = new CameraBusiness();
    private CloudCameraBusiness deviceBusiness = new CloudCameraBusiness();
    /**
     * A field initializer runs after the super constructor returns, so sdkProvider has whatever
     * value the base constructor left in it when the holder is asked for the P2P instance.
     */
    private ICameraP2P cameraSdk = P2PCameraHolder.getP2P(sdkProvider);

    /**
     * Panel settings are fetched only when PanelThemeHelper.resolvePanelStyle returns true. The
     * field initializers have already run at this point, so deviceBusiness is non-null when
     * loadPanelSettings runs.
     */
    public CameraPanelModel2(Context context, SafeHandler mHandler, String devId) {
        super(context, devId, mHandler);
        if (PanelThemeHelper.resolvePanelStyle(context, devId, 1, 2)) {
            loadPanelSettings();
        }
    }

    /**
     * Does nothing when there is no device id. Otherwise it asks the cloud for the camera UI
     * config, and on success it stores the settingPanelVersion and settingTheme values through
     * PanelThemeHelper.savePanelConfig.
     */
    public void loadPanelSettings() {
        if (deviceBusiness == null) {
            return;
        }
        if (TextUtils.isEmpty(getDevId())) {
            return;
        }

        deviceBusiness.getCameraUiConfig(getDevId(),
                new Business.ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String bizApiName) {
                        onPanelSettingsFailure(bizResponse, bizResult, bizApiName);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String bizApiName) {
                        onPanelSettingsSuccess(bizResponse, bizResult, bizApiName);
                    }

                    public void onPanelSettingsSuccess(BusinessResponse bizResponse, JSONObject bizResult, String bizApiName) {
                        // The reply is read as a string map. A missing key gives null, and that
                        // null is passed to savePanelConfig unchanged.
                        Map<String, String> result = JSONObject.toJavaObject(bizResult, Map.class);
                        String panelVersion = result.get("settingPanelVersion");
                        String panelTheme = result.get("settingTheme");
                        PanelThemeHelper.savePanelConfig(mContext, getDevId(), panelVersion, panelTheme);
                    }

                    // A failed request is ignored, so nothing is stored and no message is sent.
                    public void onPanelSettingsFailure(BusinessResponse bizResponse, JSONObject bizResult, String bizApiName) {
                    }
                });
    }

    @Override
    public boolean inOnline() {
        return device.getIsOnline();
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getDeviceName() {
        return device.getName();
    }


    @Override
    public boolean isConnect() {
        // Returns the SDK's isConnecting flag, which is not a settled connected state.
        return cameraSdk.isConnecting();
    }

    @Override
    public void generateView(Object obj) {
        cameraSdk.generateCameraView(obj);
    }

    /**
     * Registers the device with the SDK. Both outcomes post message 2099. When a required id is
     * empty, the method returns before calling the SDK and nothing is posted.
     */
    private void createDevice() {
        final OperationDelegateCallBack callback = new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
            }
        };
        // Type 2 needs both p2pId and initStr. The initStr is the combined "initStr:p2pKey" value
        // that requestCameraInfo builds.
        if (2 == p2pType) {
            if (TextUtils.isEmpty(p2pId) || TextUtils.isEmpty(initStr)) {
                return;
            }
            cameraSdk.createDevice(
                    callback,
                    p2pType,
                    getDevId(),
                    p2pId,
                    initStr,
                    uid,
                    cameraToken);
        } else if (4 == p2pType) {
            // Type 4 identifies the device by cameraId instead of p2pId.
            if (TextUtils.isEmpty(cameraId)) {
                return;
            }
            cameraSdk.createDevice(
                    callback,
                    p2pType,
                    getDevId(),
                    cameraId,
                    initStr,
                    uid,
                    cameraToken);
        } else {
            // Any other type, including 1 and -1, uses the short overload, which passes only the
            // callback and the type.
            cameraSdk.createDevice(
                    callback,
                    p2pType);

        }

    }

    @Override
    public void getTemperature() {
        // Does anything only when cameraController.ai() is true. The value returned by
        // cameraController.F() is reported as text under 2001, and a null value is reported as
        // error 2003.
        if (cameraController.ai()) {
            Object temps = cameraController.F();
            if (temps != null) {
                resultSuccess(2001,
                        String.valueOf(temps));
            } else {
                resultError(2003,
                        "temperature_error", "null");
            }
        }
    }

    @Override
    public void getHumidity() {
        if (cameraController.ai()) {
            Object temps = cameraController.F();
            if (temps != null) {
                // Reads the same controller value as getTemperature, but appends "%", so a value
                // of 45 is reported as "45%" under 2002.
                resultSuccess(2002,
                        temps + "%");
            } else {
                resultError(2004,
                        "humidity_error", "null");
            }
        }
    }

    @Override
    public void requestCameraInfo() {
        // The token is made fresh on each request. It is used for the stats report, for the cloud
        // call, and later for createDevice and connect.
        cameraToken = StatHelper.buildLogTag(device.getDevId());
        StatHelper.reportP2pRequest(device.getDevId(), (Object) cameraToken);

        cameraBusiness.requestCameraInfo(this.device.getDevId(), cameraToken, new Business.ResultListener<CameraInfoBean>() {
            public void onFailure(BusinessResponse bizResponse, CameraInfoBean bizResult, String bizApiName) {
                onCameraInfoFailure(bizResponse, bizResult, bizApiName);
            }

            public void onSuccess(BusinessResponse bizResponse, CameraInfoBean bizResult, String bizApiName) {
                onCameraInfoSuccess(bizResponse, bizResult, bizApiName);
            }

            public void onCameraInfoSuccess(BusinessResponse bizResponse, CameraInfoBean bizResult, String bizApiName) {
                L.d("TYCameraPanelModel", "requestCameraInfo success");
                applyCameraInfo(bizResult);
                // For sdkProvider 1, only the id, local key and password are stored, and p2pType
                // is forced to 1. The success is posted as 2099 straight away, and createDevice is
                // not called.
                if (CameraPanelModel2.this.sdkProvider == 1) {
                    if (bizResult == null || bizResult.getP2pId() == null) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
                        return;
                    }
                    CameraPanelModel2.this.p2pId = bizResult.getP2pId();
                    CameraPanelModel2.this.localKey = CameraPanelModel2.this.device.getLocalKey();
                    CameraPanelModel2.this.p2pPassword = bizResult.getPassword();
                    CameraPanelModel2.this.p2pType = 1;
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                    return;
                }
                if (bizResult == null || bizResult.getP2pConfig() == null) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
                    return;
                }
                if (bizResult.getP2pId() != null) {
                    // Keeps the text before the first comma, so "a1,b2" becomes "a1". A value with
                    // no comma is kept whole.
                    CameraPanelModel2.this.p2pId = bizResult.getP2pId().split(",")[0];
                }
                CameraPanelModel2.this.cameraId = bizResult.getId();
                CameraPanelModel2.this.p2pType = bizResult.getP2pSpecifiedType();
                // Reads the signed-in user's uid from the home SDK. createDevice passes it on for
                // types 2 and 4.
                CameraPanelModel2.this.uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
                CameraPanelModel2.this.initStr = bizResult.getP2pConfig().getInitStr();
                CameraPanelModel2.this.p2pKey = bizResult.getP2pConfig().getP2pKey();
                if (bizResult.getP2pConfig().getIces() != null) {
                    CameraPanelModel2.this.ices = bizResult.getP2pConfig().getIces().toString();
                }
                // Joins the config string and the key with a colon, so "abc" and "k9" become
                // "abc:k9". This combined string is the initStr that createDevice sends.
                CameraPanelModel2.this.initStr = (CameraPanelModel2.this.initStr+ ":" + p2pKey);
                CameraPanelModel2.this.localKey = CameraPanelModel2.this.device.getLocalKey();
                CameraPanelModel2.this.p2pPassword = bizResult.getPassword();
                // createDevice runs after all the fields are set, because it reads p2pType, p2pId,
                // cameraId, initStr, uid and cameraToken. Message 2053 with arg1 0 is posted
                // whatever createDevice does.
                createDevice();
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 0));
                return;
            }

            public void onCameraInfoFailure(BusinessResponse bizResponse, CameraInfoBean bizResult, String bizApiName) {
                L.d("TYCameraPanelModel", "requestCameraInfo failue");
                CameraPanelModel2.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
            }
        });
    }

    /**
     * Saves the device's audio settings in per-device preferences the first time they arrive. A
     * stored call mode other than -1 skips the update, so later replies never overwrite it.
     */
    private void applyCameraInfo(CameraInfoBean bizResult) {
        PreferenceHelper pf = new PreferenceHelper(mContext, this.device.getDevId());
        this.callMode = pf.getInt("callmode", -1);
        // Also returns early when the reply has no audio attributes or no call mode list. callMode
        // then keeps the stored value.
        if ((this.callMode != -1) || (bizResult == null) || (bizResult.getAudioAttributes() == null) || (bizResult.getAudioAttributes().getCallMode() == null)) {
            return;
        }
        int callModeCount = -1;
        // The first list entry becomes the call mode, and the list size is stored next to it. For
        // example, [1, 2] stores callmode 1 and callmode_count 2. An empty list stores -1 for
        // both.
        if (bizResult.getAudioAttributes().getCallMode().size() > 0) {
            this.callMode = ((Integer) bizResult.getAudioAttributes().getCallMode().get(0)).intValue();
            callModeCount = bizResult.getAudioAttributes().getCallMode().size();
        } else {
            callModeCount = -1;
            this.callMode = -1;
        }
        int hardwareCapability = -1;
        int hardwareCount = -1;
        // The first hardware capability and the list size are stored the same way. Both stay -1
        // when the list is empty.
        if (bizResult.getAudioAttributes().getHardwareCapability().size() > 0) {
            hardwareCount = bizResult.getAudioAttributes().getHardwareCapability().size();
            hardwareCapability = ((Integer) bizResult.getAudioAttributes().getHardwareCapability().get(0)).intValue();
        }
        pf.putInt("callmode", callMode);
        pf.putInt("callmode_count", callModeCount);
        pf.putInt("hardwareCapability", hardwareCapability);
        pf.putInt("hardwareCapability_count", hardwareCount);
    }

    @Override
    public int getVolume() {
        // Returns the controller's H() value only when ax() is true and that value is an Integer.
        // In every other case it returns 5.
        if (cameraController.ax()) {
            Object volume = cameraController.H();
            if (volume instanceof Integer) {
                return (Integer) volume;
            }
            return 5;
        }
        return 5;
    }

    @Override
    public boolean isOnlineStatus() {
        if (cameraController != null) {
            return cameraController.ab();
        }
        return false;
    }

    @Override
    public void stopLive() {
        if (cameraController != null) {
            cameraController.c();
        }
    }

    @Override
    public void setPlayerCallback(CameraEventListener playerCallBack) {
        if (cameraController != null) {
            cameraController.a(playerCallBack);
        }
    }

    @Override
    public boolean isMuteEnabled() {
        // Only 0 counts as unmuted. The initial -1, 1 and any other value all return true.
        if (muteState == 0) {
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void setMuteForMode(ICameraP2P.PLAYMODE mode) {
        // Requests the opposite of the current state. muteState 1 asks for 0, and anything else,
        // including -1, asks for 1. The field changes only when the SDK reply arrives.
        int mute = 0;
        if (muteState == 1) {
            mute = 0;
        } else {
            mute = 1;
        }
        cameraSdk.setMute(mode, mute, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // The reply data must be a decimal integer string, because parseInt throws on any
                // other text. The confirmed value is posted as the object of 2024.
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
    public void setMuteForModeLevel(ICameraP2P.PLAYMODE mode, int mute) {
        // Unlike setMuteForMode, this sends the given level as it is, without reading muteState.
        // The reply updates muteState the same way.
        cameraSdk.setMute(mode, mute, new OperationDelegateCallBack() {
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
    public int getPlaybackMute() {
        return playbackMuteState;
    }

    @Override
    public int getLiveMute() {
        return liveMuteState;
    }


    @Override
    public void toggleClarity() {
        // Switches between 4 and 2. When clarity is 4 it asks for 2, and any other value,
        // including -1, asks for 4. The clarity from the reply is posted under 2054.
        int videoClarity = 0;
        if (clarity == 4) {
            videoClarity = 2;
        } else {
            videoClarity = 4;
        }
        cameraSdk.setVideoClarity(videoClarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                clarity = Integer.parseInt(s);
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2054, 0, clarity));
            }

            @Override
            public void onFailure(int i, int i1, int i2) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2054, 1));
            }
        });
    }

    @Override
    public Object getCallModeValue() {
        return cameraController.H();
    }

    @Override
    public boolean isPlaybackActive() {
        return cameraController.ai();
    }

    @Override
    public void stopLocalRecord() {
        localRecorder.stop();
    }

    /**
     * Recording starts with the given path and name. The recording flag becomes true only on
     * success, and 2019 or 2018 is posted for the two outcomes.
     */
    public void startLocalRecord(String localKey, String name) {
        cameraSdk.startRecordLocalMp4(localKey, name, mContext,
                new OperationDelegateCallBack() {

                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        recording = true;
                        mHandler.sendEmptyMessage(2019);
                        CameraEventSender.sendEvent(getDevId(),
                                CameraNotifyModel.CameraAction.RECORD_RESULT,
                                CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraPanelModel2.this));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        recording = false;
                        mHandler.sendEmptyMessage(2018);
                        CameraEventSender.sendEventWithParams(getDevId(),
                                CameraNotifyModel.CameraAction.RECORD_RESULT,
                                CameraNotifyModel.CameraSubAction.START, "", "", System.identityHashCode(CameraPanelModel2.this));
                    }
                });
    }

    @Override
    public void stopLocalRecordCallback() {
        // Both outcomes clear the recording flag. On success, the SDK's result string is passed as
        // the object of 2020.
        cameraSdk.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                recording = false;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2020, 0, s));
                CameraEventSender.sendEvent(getDevId(),
                        CameraNotifyModel.CameraAction.RECORD_RESULT,
                        CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(CameraPanelModel2.this));
            }

            @Override
            public void onFailure(int i, int i1, int i2) {
                recording = false;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2020, 1));
                CameraEventSender.sendEventWithParams(getDevId(),
                        CameraNotifyModel.CameraAction.RECORD_RESULT,
                        CameraNotifyModel.CameraSubAction.STOP, "", "", System.identityHashCode(CameraPanelModel2.this));
            }
        });
    }

    @Override
    public void resumeLocalRecord() {
        localRecorder.resume();
    }

    @Override
    public String getLocalRecordPath() {
        return localRecorder.getPath();
    }


    @Override
    public void getVideoClarity() {
        // Posts under the same 2054 id as toggleClarity, so the handler gets a queried clarity and
        // a toggled clarity in the same form.
        cameraSdk.getVideoClarity(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                clarity = Integer.parseInt(s);
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2054, 0, clarity));
            }

            @Override
            public void onFailure(int i, int i1, int i2) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2054, 1));
            }
        });
    }

    @Override
    public void connect() {
        // Every connection argument comes from the fields set in requestCameraInfo. Calling this
        // before that reply arrives sends null ids. On failure the SDK error code is put in the
        // object of 2033.
        if (cameraSdk != null) {
            cameraSdk.connect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    CameraPanelModel2.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2033, 0));
                    CameraEventSender.sendEvent(getDevId(), CameraNotifyModel.CameraAction.CONNECT,
                            CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraPanelModel2.this));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    CameraPanelModel2.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, errCode));
                    CameraEventSender.sendEventWithParams(getDevId(),
                            CameraNotifyModel.CameraAction.CONNECT,
                            CameraNotifyModel.CameraSubAction.START, "", "", System.identityHashCode(CameraPanelModel2.this));
                }
            }, p2pId, p2pPassword, localKey, ices, device.getPv(), cameraToken);


        }
    }

    @Override
    public void disconnect() {
        if (cameraSdk != null) {
            // Both callbacks are empty, so no message is posted whichever way the disconnect ends.
            cameraSdk.disconnect(new OperationDelegateCallBack() {

                @Override
                public void onSuccess(int i, int i1, String s) {

                }

                @Override
                public void onFailure(int i, int i1, int i2) {

                }
            });
        }
    }

    @Override
    public void startPreview() {
        cameraSdk.startPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // previewing becomes true only after the SDK confirms. The failure event carries
                // the fixed code "10004".
                previewing = true;
                CameraPanelModel2.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 0));
                CameraEventSender.sendEvent(getDevId(),
                        CameraNotifyModel.CameraAction.PREVIEW,
                        CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraPanelModel2.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                CameraPanelModel2.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 1));
                CameraEventSender.sendEventWithParams(getDevId(),
                        CameraNotifyModel.CameraAction.PREVIEW,
                        CameraNotifyModel.CameraSubAction.START,
                        "10004", "", System.identityHashCode(CameraPanelModel2.this));
            }
        });
    }

    @Override
    public void stopPreview() {
        cameraSdk.stopPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // previewing is cleared only on success. After a failed stop, isPreviewing stays
                // true.
                previewing = false;
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        // The base class handles the event first. The first switch then maps session errors to
        // 2033 with arg1 1, and frame data to 2052. The second switch sends the operation events
        // to their handlers.
        super.onEventMainThread(event);
        switch (event.getAction()) {
            case SESSION:
                // error
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, event.getErrorMsg()));
                break;
            case FRAME_DATA:
                mHandler.sendEmptyMessage(2052);
                break;
            default:
                break;
        }

        switch (event.getAction()) {
            // 响应预览相关摄像机操作
            case PREVIEW:
                handlePreviewOperation(event);
                break;
            // 响应点播相关摄像机操作
            case PLAYBACK_DATA:
                handlePlaybackData(event);
                break;
            // 响应抓拍相关摄像机操作
            case SNAP_OPERATION:
                takeSnapshot();
                break;
            case RECORD_OPERATION:
                handleRecordOperation(event);
                break;
            case TALK_OPERATION:
                handleTalkOperation(event);
                break;
            case SDCARD:
                // SD card and firmware events are handled only while the inherited online flag is
                // set. Otherwise they are dropped.
                if (online)
                    handleSdcard(event);
                break;
            case WIFI_SIGNAL:
                handleWifiSignal(event);
                break;
            case FIRMWARE_UPGRADE:
                if (online) {
                    handleFirmwareUpgrade(event);
                }
                break;
            default:
                break;
        }
    }

    private void handleTalkOperation(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case START:
                startAudioTalk();
                // The talk start is asynchronous, so this mute check runs before the talk result
                // arrives. When the stored call mode is 1 and muteState is 0, setMuteForMode
                // requests mute level 1.
                if (getCallMode2() == 1 && !isMuteEnabled()) {
                    setMuteForMode(getPlayMode());
                }
                break;
            case STOP:
                stopAudioTalk();
                break;
            default:
                break;
        }
    }

    private void handleFirmwareUpgrade(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case REQUEST_STATUS:
                L.d("TYCameraPanelModel", "get a firmwareVersionDeal REQUEST_STATUS");
                // Passes the event payload on under 3010 without changing it. Every other firmware
                // sub-action is ignored.
                resultSuccess(3010, event.getPayload());
                break;
            default:
                break;
        }
    }

    private void handleWifiSignal(CameraNotifyModel event) {
        // Status 1 reports the payload as text under 2000, and status 2 reports the error code and
        // message under 1999. Any other status is ignored.
        switch (event.getStatus()) {
            case 1:
                resultSuccess(2000,
                        String.valueOf(event.getPayload()));
                break;
            case 2:
                resultError(1999,
                        event.getErrorCode(), event.getErrorMsg());
                break;
            default:
                break;
        }
    }

    private void handleSdcard(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            // For a format event, status 1 posts success. Any other status posts failure with the
            // error message. Progress events handle only statuses 1 and 2.
            case FORMAT:
                if (event.getStatus() == 1) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2063, 0));
                } else {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2063, 1,
                            event.getErrorMsg()));
                }
                break;
            case PROGRESS:
                switch (event.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2062, 0,
                                event.getPayload()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2062, 1,
                                event.getErrorMsg()));
                        break;
                    default:
                        break;
                }
                break;
            case SDCARD_STATUS:
                // The SD card status event passes the payload in both branches. Only arg1 differs
                // between success and failure.
                if (event.getStatus() == 1) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2061, 0,
                            event.getPayload()));
                } else {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2061, 1,
                            event.getPayload()));
                }
                break;
            default:
                break;
        }
    }

    private void takeSnapshot() {
        if (cameraSdk != null) {
            String snapshotPath = StoragePaths.getCameraDir(getDevId());
            // Passes the current playMode, so the snapshot is taken in the mode the panel is in,
            // live or playback. Snapshots are saved under the device's camera directory.
            cameraSdk.snapshot(snapshotPath, mContext, playMode,
                    new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(
                                int sessionId, int requestId, String data) {
                            // 抓拍成功
                            mHandler.sendMessage(MessageFactory
                                    .obtainMessageWithArg1(
                                            2017,
                                            0));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            mHandler.sendMessage(MessageFactory
                                    .obtainMessageWithArg1(
                                            2017,
                                            1));
                        }
                    });
        }
    }

    private void handleRecordOperation(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case START:
                // The thumbnail directory is passed as the first argument, and the current time in
                // milliseconds is used as the file name.
                startLocalRecord(StoragePaths.getThumbnailDir(getDevId()), String.valueOf(System.currentTimeMillis()));
                break;
            case STOP:
                stopLocalRecordCallback();
                break;
            default:
                break;
        }
    }

    private void handlePreviewOperation(CameraNotifyModel event) {
        // Leaving live view for playback stops preview and any talk, saves muteState as
        // liveMuteState, and switches playMode to PLAYBACK. Returning sets LIVE before preview
        // starts, so takeSnapshot uses the live mode.
        if (event.getSubAction() == CameraNotifyModel.CameraSubAction.CONTROLBORAD_STOP_PLAY) {
            // 进点播页面
            mHandler.sendEmptyMessage(2056);
            stopPreview();
            if (isTalking()) {
                stopAudioTalk();
            }
            liveMuteState = muteState;
            playMode = ICameraP2P.PLAYMODE.PLAYBACK;
        } else if (event.getSubAction() == CameraNotifyModel.CameraSubAction.CONTROLBORAD_START_PLAY) {
            // 从点播界面返回监控页面开始监控
            playMode = ICameraP2P.PLAYMODE.LIVE;
            mHandler.sendEmptyMessage(2055);
            startPreview();
        } else if (event.getSubAction() == CameraNotifyModel.CameraSubAction.CONTROLBORAD_STOP_PLAYBACK) {
            // Leaving playback saves muteState as playbackMuteState, stops playback, and clears
            // the cached time pieces, so the next day query fetches them again.
            playbackMuteState = muteState;
            stopPlayBack();
            timePieces.clear();
        }
    }

    private void handlePlaybackData(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case CONTROLBORAD_REQUEST_DAY:
                mHandler.sendEmptyMessage(2057);
                // The payload must be a date String. handleDayRecordsObject casts it before
                // passing it to queryRecordsByDay.
                handleDayRecordsObject(event.getPayload());
                break;
            default:
                break;
        }
    }

    private void handleDayRecordsObject(Object o) {
        queryRecordsByDay((String) o);
    }

    @Override
    public int getCallMode2() {
        // Builds a new PreferenceHelper on each call, so it sees the value applyCameraInfo stored
        // most recently.
        return new PreferenceHelper(this.mContext, this.device.getDevId()).getInt("callmode", -1);
    }

    @Override
    public void stopDeviceCapture() {
        if (cameraController != null) {
            cameraController.h();
        }
    }

    @Override
    public void stopPlayBack() {
        cameraSdk.stopPlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    @Override
    public void pauseCapture() {
        if (cameraController != null) {
            cameraController.g();
        }

    }

    @Override
    public void pausePlayBack() {
        cameraSdk.pausePlayBack(new OperationDelegateCallBack() {

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 2;
                mHandler.sendEmptyMessage(2026);
                CameraEventSender.sendEvent(getDevId(),
                        CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                        CameraNotifyModel.CameraSubAction.PAUSE, System.identityHashCode(CameraPanelModel2.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                CameraEventSender.sendEventWithParams(getDevId(),
                        CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                        CameraNotifyModel.CameraSubAction.PAUSE, "", "", System.identityHashCode(CameraPanelModel2.this));
            }

        });

    }

    @Override
    public void resumePlayBack() {
        cameraSdk.resumePlayBack(new OperationDelegateCallBack() {

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 1;
                mHandler.sendEmptyMessage(2030);
                CameraEventSender.sendEvent(getDevId(),
                        CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                        CameraNotifyModel.CameraSubAction.RESUME, System.identityHashCode(CameraPanelModel2.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                CameraEventSender.sendEventWithParams(getDevId(),
                        CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                        CameraNotifyModel.CameraSubAction.RESUME, "", "", System.identityHashCode(CameraPanelModel2.this));
            }
        });
    }

    @Override
    public void queryRecordsByDay(String date) {
        // selectedDate is stored before the empty check. For an empty date no query is made and no
        // message is posted.
        selectedDate = date;
        if (!TextUtils.isEmpty(selectedDate)) {
            int year = CalendarManager.getYear(date);
            int month = CalendarManager.getMonth(date);
            int day = CalendarManager.getDay(date);

            cameraSdk.queryRecordTimeSliceByDay(year, month, day,
                    new OperationDelegateCallBack() {

                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            handleRecordInfo(data);
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            mHandler.sendEmptyMessage(2046);
                            CameraEventSender.sendEventWithParams(getDevId(),
                                    CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                                    CameraNotifyModel.CameraSubAction.REQUEST_DAY_DATE, "", "", System.identityHashCode(CameraPanelModel2.this));
                        }
                    });
        }
    }

    @Override
    public void queryRecordDaysByMonth(int year, int month) {
        // The cache key is the year and month concatenated as decimal text, so year 7 and month 12
        // give "712". 2035 is posted on a cache hit, after a fetch, and on failure, so the
        // listener always rereads getDayRecords.
        String key = String.valueOf(year) + String.valueOf(month);
        if (dayRecords.containsKey(key)) {
            mHandler.sendEmptyMessage(2035);
        } else {
            cameraSdk.queryRecordDaysByMonth(year, month,
                    new OperationDelegateCallBack() {

                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            handleDayRecords(data);
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            mHandler.sendEmptyMessage(2035);
                        }
                    });
        }
    }

    private void handleDayRecords(String result) {
        MonthDays monthDays = JSONObject.parseObject(result, MonthDays.class);
        // The parsed days are stored under the key that cameraSdk.getMonthKey() returns. The key
        // built in queryRecordDaysByMonth is not used here.
        dayRecords.put(cameraSdk.getMonthKey(), monthDays.getDataDays());
        mHandler.sendEmptyMessage(2035);
    }

    @Override
    public void stopDeviceCaptureAll() {
        if (cameraController != null) {
            cameraController.i();
        }
    }

    @Override
    public String getSelectedDate() {
        return selectedDate;
    }

    @Override
    public Map<String, List<String>> getDayRecords() {
        return dayRecords;
    }

    @Override
    public void playTimePiece(TimePieceBean piece) {

        // The piece is stored in the static selectedTimePiece before playback starts, so
        // playSelectedTimePiece can replay it later.
        selectedTimePiece = piece;

        cameraSdk.startPlayBack(piece.getStartTime(), piece.getEndTime(), piece.getPlayTime(),
                new OperationDelegateCallBack() {

                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        playbackState = 1;
                        mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2027, data));
                        CameraEventSender.sendEvent(getDevId(),
                                CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                                CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraPanelModel2.this));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2027, 1, errCode));
                        CameraEventSender.sendEventWithParams(getDevId(),
                                CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                                CameraNotifyModel.CameraSubAction.START,
                                "", "", System.identityHashCode(CameraPanelModel2.this));
                    }
                }, new OperationDelegateCallBack() {
                    // The second callback is the playback-end listener. Its success sets
                    // playbackState to 3 and posts 2040. Its failure is ignored.
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        playbackState = 3;
                        mHandler.sendEmptyMessage(2040);
                        CameraEventSender.sendEvent(getDevId(),
                                CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                                CameraNotifyModel.CameraSubAction.STOP,
                                System.identityHashCode(CameraPanelModel2.this));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {

                    }
                });
    }

    private void handleRecordInfo(Object o) {
        RecordInfoBean recordInfoBean = JSONObject.parseObject(o.toString(), RecordInfoBean.class);
        // A non-zero count posts 2045 even when the item list is null or empty, and in that case
        // nothing is cached. A zero count posts 2046.
        if (recordInfoBean.getCount() != 0) {
            List<TimePieceBean> items = recordInfoBean.getItems();
            if (items != null && items.size() != 0) {
                // The items are sorted in their natural order and stored under
                // cameraSdk.getDayKey(). The list replaces any earlier entry for that key.
                Collections.sort(items);
                timePieces.put(cameraSdk.getDayKey(), items);
            }
            mHandler.sendEmptyMessage(2045);
        } else {
            mHandler.sendEmptyMessage(2046);
        }
    }

    @Override
    public List<TimePieceBean> getTimePieces() {
        // Returns null when no list is stored under the current selectedDate.
        return timePieces.get(selectedDate);
    }


    @Override
    public void playSelectedTimePiece(TimePieceBean piece) {
        // With a new piece, that piece replaces the static selection. With null, the stored piece
        // is replayed. In both cases playback starts from the piece's start time. When both are
        // null, it reports error 2039 without calling the SDK.
        if (selectedTimePiece != null || piece != null) {
            if (piece != null) {
                selectedTimePiece = piece;
                // The play time is reset to the start, so any position from an earlier
                // playTimePiece call is dropped.
                selectedTimePiece.setPlayTime(piece.getStartTime());
            }

            cameraSdk.startPlayBack(
                    selectedTimePiece.getStartTime(), selectedTimePiece.getEndTime(), selectedTimePiece.getStartTime(),
                    new OperationDelegateCallBack() {

                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            playbackState = 1;
                            mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2025, data));
                            CameraEventSender.sendEvent(getDevId(),
                                    CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                                    CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraPanelModel2.this));

                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2025, 1, errCode));
                            CameraEventSender.sendEventWithParams(getDevId(),
                                    CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                                    CameraNotifyModel.CameraSubAction.START,
                                    "", "", System.identityHashCode(CameraPanelModel2.this));
                        }
                    },
                    new OperationDelegateCallBack() {

                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            playbackState = 3;
                            mHandler.sendEmptyMessage(2040);
                            CameraEventSender.sendEvent(getDevId(),
                                    CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                                    CameraNotifyModel.CameraSubAction.STOP,
                                    System.identityHashCode(CameraPanelModel2.this));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                        }
                    });
        } else {
            resultError(2039, "", "play error");
        }
    }

    @Override
    public void startAudioTalk() {
        cameraSdk.startAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                talking = true;
                mHandler.sendEmptyMessage(2022);
                CameraEventSender.sendEventWithData(getDevId(),
                        CameraNotifyModel.CameraAction.TALK_RESULT, CameraNotifyModel.CameraSubAction.START, talking, System.identityHashCode(CameraPanelModel2.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                talking = false;
                mHandler.sendEmptyMessage(2021);
                CameraEventSender.sendEventWithData(getDevId(),
                        CameraNotifyModel.CameraAction.TALK_RESULT,
                        CameraNotifyModel.CameraSubAction.START, talking, System.identityHashCode(CameraPanelModel2.this));
            }

        });
    }

    @Override
    public void stopAudioTalk() {
        cameraSdk.stopAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // Both outcomes clear talking and post 2023, so after any stop attempt the panel
                // shows talk as stopped.
                talking = false;
                mHandler.sendEmptyMessage(2023);
                CameraEventSender.sendEventWithData(getDevId(),
                        CameraNotifyModel.CameraAction.TALK_RESULT,
                        CameraNotifyModel.CameraSubAction.STOP, talking, System.identityHashCode(CameraPanelModel2.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                talking = false;
                mHandler.sendEmptyMessage(2023);
                CameraEventSender.sendEventWithData(getDevId(),
                        CameraNotifyModel.CameraAction.TALK_RESULT,
                        CameraNotifyModel.CameraSubAction.STOP, talking, System.identityHashCode(CameraPanelModel2.this));
            }
        });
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
    public boolean isPreviewing() {
        return previewing;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public ICameraP2P.PLAYMODE getPlayMode() {
        return playMode;
    }

    @Override
    public void onDestroy() {
        if (cameraBusiness != null) {
            cameraBusiness.onDestroy();
        }
        if (deviceBusiness != null) {
            deviceBusiness.onDestroy();
        }
        super.onDestroy();
        // The P2P holder is released last, after both business objects and the base class have
        // been torn down. cameraSdk was taken from that holder.
        P2PCameraHolder.destroyP2P();
    }

    @Override
    public boolean isTalking() {
        return talking;
    }

    /**
     * Handles stop, resume and path lookup for local recording. Starting goes through cameraSdk in
     * startLocalRecord.
     */
    protected BusinessEventHelper localRecorder = new BusinessEventHelper();

    /**
     * Maps a month key to its list of days that have recordings. handleDayRecords fills it, and
     * queryRecordDaysByMonth checks it to avoid a second fetch.
     */
    protected Map<String, List<String>> dayRecords = new HashMap<>();

    /**
     * Maps a day key to that day's sorted time pieces. It is cleared when the panel leaves
     * playback.
     */
    protected Map<String, List<TimePieceBean>> timePieces = new HashMap<>();

    /**
     * This field is static, so every instance of the class shares one selected piece, and it
     * outlives onDestroy.
     */
    public static TimePieceBean selectedTimePiece = null;
}
