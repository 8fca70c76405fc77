/*
 * Manages a camera panel. It fetches the device's camera info from the cloud, keeps the
 * peer-to-peer connection fields taken from it, and drives the P2P SDK to create the device,
 * connect, preview, talk, record, take snapshots and change mute. Most SDK and network results are
 * posted to mHandler as messages whose arg1 is 0 on success and 1 on failure, so the UI reacts on
 * the handler's thread and not inside SDK callbacks. requestCameraConfig has to succeed before
 * createCameraDevice and connectCamera, because those read p2pId, p2pInitString, password,
 * localKey and ices, which only applyCameraInfo fills. Event-bus notifications arrive in
 * onEventMainThread and are turned into handler messages. Several queries go straight to the
 * inherited cameraController.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.blackpanel.model.ITYCameraPanelModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.Map;

/**
 * Implements CameraNotifyEvent so that camera notifications reach onEventMainThread. The PTZ,
 * siren and Wi-Fi handlers drop any event whose extra value isn't this instance's identity hash,
 * which is the same value this class passes to CameraEventSender for its own connect and preview
 * events.
 */
public class CameraPanelModel extends BaseCameraModel implements ITYCameraPanelModel, CameraNotifyEvent {

    /**
     * Local Properties
     */
    private String p2pId = null;
    /**
     * applyCameraInfo turns this into initStr + ":" + p2pKey. For example, init string "abc" and
     * key "k1" give "abc:k1". The type 2 and type 4 branches of createCameraDevice pass it on.
     */
    private String p2pInitString = null;
    private String p2pKey = null;
    private String userId = null;
    /**
     * Text form of the ICE list from the P2P config. It stays null when the config has no list.
     */
    private String ices = null;
    private String localKey;
    private String password;
    private String sessionId;
    private String cameraId = null;
    /**
     * Stays -1 until cloud info arrives. When the provider isn't 3, createCameraDevice acts only
     * on the values 2 and 4.
     */
    private int p2pType = -1;
    /**
     * Starts at 4 until applyCameraInfo replaces it with the saved preference or the cloud value.
     * startPreview passes it to the SDK.
     */
    private int videoClarity = 4;
    /**
     * Stays -1 until a config response with a bean arrives. G() returns it.
     */
    private int videoNum = -1;
    /**
     * -1 means no query or mute change has happened yet. isMuted counts -1 as muted, because only
     * 0 counts as unmuted.
     */
    private int muteState = -1;
    /**
     * These three flags change in the SDK callbacks, not when the call is made. The exception is
     * stopPreview, which clears previewing before the SDK answers.
     */
    private boolean previewing;
    private boolean audioTalking;
    private boolean recording;
    /**
     * Nothing in this class assigns it, so getPathHint returns this empty string.
     */
    private String pathHint = "";

    /**
     * Used for the mute query, unmute and snapshots. mute and restoreMuteState pass LIVE directly
     * instead.
     */
    private ICameraP2P.PLAYMODE playMode = ICameraP2P.PLAYMODE.LIVE;

    /**
     * -1 means no call mode is known. saveCallMode fills it from preferences or from the first
     * call mode the cloud sends.
     */
    private int callMode = -1;

    /**
     * onDestroy sets this to null, which is why every network method checks it first.
     */
    private CameraBusiness2 cameraBusiness = new CameraBusiness2();
    /**
     * Field initializers run after the super constructor, so this reads whatever the base
     * constructor left in sdkProvider.
     */
    private ICameraP2P cameraSdk = P2PCameraHolder.getP2P(sdkProvider);

    /**
     * Panel settings are fetched from the cloud only when resolvePanelStyle returns true for this
     * device with the arguments 2 and 1.
     */
    public CameraPanelModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);

        if (PanelThemeHelper.resolvePanelStyle(context, devId, 2, 1)) {
            fetchPanelSettings();
        }
    }

    /**
     * On success, stores settingPanelVersion and settingTheme for this device. On failure it does
     * nothing. It returns at once when the device id is empty.
     */
    public void fetchPanelSettings() {
        if (cameraBusiness != null && !TextUtils.isEmpty(getDevId())) {
            cameraBusiness.requestPanelSettings(getDevId(), new Business.ResultListener<JSONObject>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
                    // The JSON becomes a plain map. A missing key gives null, and that null is
                    // passed to savePanelConfig unchanged.
                    Map<String, String> object = JSONObject.toJavaObject(jsonObject, Map.class);
                    PanelThemeHelper.savePanelConfig(mContext, getDevId(), object.get("settingPanelVersion"), object.get("settingTheme"));
                }
            });
        }
    }

    @Override
    public boolean inOnline() {
        return super.inOnline();
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    @Override
    public String getDeviceName() {
        return device.getName();
    }

    /**
     * Picks the createDevice overload from the provider and the P2P type. Provider 3 passes
     * cameraKey and homeId. Type 2 needs a non-empty p2pId and init string. Type 4 passes cameraId
     * where type 2 passes p2pId. Each branch posts 2099 with arg1 0 or 1. Any other combination
     * creates nothing and posts nothing.
     */
    @Override
    public void createCameraDevice() {//创建camera实例
        // The provider is checked first, so with provider 3 the value of p2pType plays no part.
        if (3 == sdkProvider) {
            if (cameraSdk != null) {
                cameraSdk.createDevice(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {//创建成功回调
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
                    }
                }, p2pType, getDevId(), cameraKey, userId, homeId, sessionId);
            }
        } else if (2 == p2pType) {
            // Both values come from applyCameraInfo, so before a successful config request this
            // branch does nothing.
            if (!TextUtils.isEmpty(p2pId) && !TextUtils.isEmpty(p2pInitString) && cameraSdk != null) {
                cameraSdk.createDevice(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {//创建成功回调
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
                    }
                }, p2pType, getDevId(), p2pId, p2pInitString, userId, sessionId);
            }
        } else if (4 == p2pType) {
            if (cameraSdk != null) {
                cameraSdk.createDevice(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {//创建成功回调
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
                    }
                }, p2pType, getDevId(), cameraId, p2pInitString, userId, sessionId);
            }
        }
    }

    /**
     * Builds a new session id and reports it before asking the cloud for camera info. createDevice
     * and connect later reuse the same sessionId, so all three steps share one logged session.
     */
    @Override
    public void requestCameraConfig() {//请求网络Config
        if (cameraBusiness != null) {
            sessionId = StatHelper.buildLogTag(device.getDevId());
            StatHelper.reportP2pRequest(device.getDevId(), sessionId);

            cameraBusiness.requestCameraInfo(device.getDevId(), sessionId, new Business.ResultListener<CameraInfoBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, CameraInfoBean cameraInfoBean, String errorMsg) {
                    L.d("CameraPanelModel", "requestCameraInfo failue");
                    // A network failure posts 2053 with arg1 1, the same message applyCameraInfo
                    // posts when the bean or its P2P config is missing.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
                    StatHelper.reportError(-1, "getConfig");
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String s) {
                    L.d("CameraPanelModel", "requestCameraInfo success");
                    // If the device is gone by the time the answer arrives, nothing is stored and
                    // no 2053 message is posted.
                    if (device == null) {
                        return;
                    }

                    // Runs before applyCameraInfo, so the 2094 call-mode message is posted ahead
                    // of the 2053 result. It also runs for a null bean, and then posts the saved
                    // mode.
                    saveCallMode(cameraInfoBean);

                    if (cameraInfoBean != null) {
                        videoNum = cameraInfoBean.getVideoNum();
                    }
                    applyCameraInfo(cameraInfoBean);

                    StatHelper.reportError(0, "getConfig");
                }

            });

        }
    }

    /**
     * Copies the P2P fields out of the bean and then posts 2053 with arg1 0. Without a bean or its
     * P2P config, it posts arg1 1 and leaves every field unchanged.
     */
    private void applyCameraInfo(CameraInfoBean cameraInfoBean) {
        if (cameraInfoBean == null || cameraInfoBean.getP2pConfig() == null) {
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
        } else {
            if (cameraInfoBean.getP2pId() != null) {
                // Keeps only the text before the first comma: "id1,id2" becomes "id1".
                p2pId = cameraInfoBean.getP2pId().split(",")[0];
            }
            cameraId = cameraInfoBean.getId();
            p2pType = cameraInfoBean.getP2pSpecifiedType();
            // When no user is logged in, userId keeps its earlier value, which starts as null.
            if (TuyaHomeSdk.getUserInstance().getUser() != null) {
                userId = TuyaHomeSdk.getUserInstance().getUser().getUid();
            }
            p2pInitString = cameraInfoBean.getP2pConfig().getInitStr();
            p2pKey = cameraInfoBean.getP2pConfig().getP2pKey();
            if (cameraInfoBean.getP2pConfig().getIces() != null) {
                ices = cameraInfoBean.getP2pConfig().getIces().toString();
            }
            // Must run after both reads above, because it overwrites the init string with the
            // combined "init:key" form.
            p2pInitString = p2pInitString + ":" + p2pKey;
            localKey = device.getLocalKey();
            password = cameraInfoBean.getPassword();
            // A clarity saved earlier by setVideoClarity takes precedence. The cloud value is used
            // only as the default for the preference lookup.
            videoClarity = new PreferenceHelper(mContext, device.getDevId()).getInt("camera_video_clarity", cameraInfoBean.getVedioClarity());
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 0));
        }
    }

    /**
     * Reads callmode from this device's preferences. Only when nothing is saved (-1) and the bean
     * has a call-mode list does it take the first call mode and first hardware capability and save
     * them with the list sizes. For example, cloud modes [2,1] and capabilities [3] store callmode
     * 2, callmode_count 2, hardwareCapability 3 and hardwareCapability_count 1. After that, later
     * cloud answers don't change it. Unless device is null, it ends by posting 2094 with the
     * result.
     */
    private void saveCallMode(CameraInfoBean cameraInfoBean) {
        if (device == null) {
            return;
        }

        PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, device.getDevId());
        int hardwareCapabilityCount = -1;
        callMode = preferenceHelper.getInt("callmode", -1);
        if (callMode == -1 && cameraInfoBean != null && cameraInfoBean.getAudioAttributes() != null && cameraInfoBean.getAudioAttributes().getCallMode() != null) {
            int callModeCount = -1;
            // An empty call-mode list leaves callMode at -1 and saves -1. The next call then reads
            // -1 again and retries the cloud values.
            if (cameraInfoBean.getAudioAttributes().getCallMode().size() > 0) {
                callMode = cameraInfoBean.getAudioAttributes().getCallMode().get(0);
                callModeCount = cameraInfoBean.getAudioAttributes().getCallMode().size();
            }

            int hardwareCapability = -1;
            if (cameraInfoBean.getAudioAttributes().getHardwareCapability().size() > 0) {
                hardwareCapabilityCount = cameraInfoBean.getAudioAttributes().getHardwareCapability().size();
                hardwareCapability = cameraInfoBean.getAudioAttributes().getHardwareCapability().get(0);
            }

            preferenceHelper.putInt("callmode", callMode);
            preferenceHelper.putInt("callmode_count", callModeCount);
            preferenceHelper.putInt("hardwareCapability", hardwareCapability);
            preferenceHelper.putInt("hardwareCapability_count", hardwareCapabilityCount);
        }

        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2094, 0, callMode));
    }

    /**
     * Reads the preference directly instead of the callMode field, so it reflects what
     * saveCallMode stored even before this instance has requested config. Returns -1 when nothing
     * is stored or the device id is null.
     */
    @Override
    public int getSavedCallMode() {
        if (getDevId() != null) {
            return new PreferenceHelper(mContext, getDevId()).getInt("callmode", -1);
        }
        return -1;
    }

    /**
     * A synchronous SDK read for the current playMode. The value is cached and posted as 2090.
     */
    @Override
    public void queryMuteState() {
        if (cameraSdk != null) {
            muteState = cameraSdk.getMute(playMode);
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2090, 0, muteState));
        }
    }

    @Override
    public int getMuteState() {
        return muteState;
    }

    @Override
    public boolean isMuted() {
        return muteState != 0;
    }

    /**
     * Requests the opposite of the cached state: 1 becomes 0, while 0 and the unqueried -1 both
     * become 1. The cache is updated only from the SDK's reply in data, not from the requested
     * value. A failure posts 2024 with arg1 1 and leaves the cache unchanged. It uses the mode
     * argument, not playMode.
     */
    @Override
    public void toggleMute(ICameraP2P.PLAYMODE mode) {
        int state = muteState == 1 ? 0 : 1;
        if (cameraSdk != null) {
            cameraSdk.setMute(mode, state, new OperationDelegateCallBack() {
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
    }

    /**
     * Same reporting as toggleMute, but it always asks for 0 and uses the current playMode.
     */
    @Override
    public void unmute() {
        if (cameraSdk != null) {
            cameraSdk.setMute(playMode, 0, new OperationDelegateCallBack() {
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
    }

    /**
     * No callback is passed, so muteState and the UI are not updated. restoreMuteState later
     * applies the cached value again.
     */
    @Override
    public void mute() {
        if (cameraSdk != null) {
            cameraSdk.setMute(ICameraP2P.PLAYMODE.LIVE, 1, null);
        }
    }

    /**
     * Sends the cached value unchanged to LIVE, including -1 when no query or change has run.
     */
    @Override
    public void restoreMuteState() {
        if (cameraSdk != null) {
            cameraSdk.setMute(ICameraP2P.PLAYMODE.LIVE, muteState, null);
        }
    }

    /**
     * The stored and posted clarity is the value the SDK returns in data, not quality. It is saved
     * under camera_video_clarity, so the next applyCameraInfo uses it instead of the cloud value.
     */
    @Override
    public void setVideoClarity(int quality) {//设置视频清晰度
        if (cameraSdk != null) {
            cameraSdk.setVideoClarity(quality, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    videoClarity = Integer.parseInt(data);
                    PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, device.getDevId());
                    preferenceHelper.putInt("camera_video_clarity", videoClarity);
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2054, 0, videoClarity));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2054, 1));
                }
            });
        }
    }

    /**
     * recording is cleared on both outcomes. On success, 2020 carries the SDK's data as obj; on
     * failure, 2020 has arg1 1.
     */
    @Override
    public void stopRecord() {//停止录像
        if (cameraSdk != null) {
            cameraSdk.stopRecordLocalMp4(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    recording = false;
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2020, 0, data));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    recording = false;
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2020, 1));
                }
            });
        }
    }

    /**
     * Clears recording the same way as stopRecord but posts no message.
     */
    @Override
    public void stopRecordSilently() {
        if (cameraSdk != null) {
            cameraSdk.stopRecordLocalMp4(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    recording = false;
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    recording = false;
                }
            });
        }
    }

    @Override
    public int getVideoClarity() {
        return videoClarity;
    }

    /**
     * The answer comes entirely from the controller; this class keeps no state of its own for it.
     */
    @Override
    public boolean isStreaming() {
        return cameraController.bj();
    }

    @Override
    public void a(boolean isLandscape) {
        cameraController.s(isLandscape);
    }

    @Override
    public boolean isRecordingAudio() {
        return cameraController.bk();
    }

    /**
     * The render view goes directly to the SDK. Without an SDK, nothing happens.
     */
    @Override
    public void generateCameraView(Object renderView) {
        if (cameraSdk != null) {
            cameraSdk.generateCameraView(renderView);
        }
    }

    /**
     * Returns the SDK's isConnecting result, and false when there is no SDK.
     */
    @Override
    public boolean isConnect() {
        return cameraSdk != null && cameraSdk.isConnecting();
    }

    /**
     * Uses the fields filled by applyCameraInfo, plus device.getPv() and the sessionId from the
     * config request. Success posts 2033 with arg1 0 and publishes a CONNECT/START event tagged
     * with this instance's identity hash. Failure posts 2033 with arg1 1 and errCode as obj, and
     * publishes the same event with errCode as a parameter.
     */
    @Override
    public void connectCamera() {//连接camera
        if (cameraSdk != null) {
            cameraSdk.connect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2033, 0));
                    CameraEventSender.sendEvent(getDevId(), CameraNotifyModel.CameraAction.CONNECT, CameraNotifyModel.CameraSubAction.START,
                            System.identityHashCode(CameraPanelModel.this));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, errCode));
                    CameraEventSender.sendEventWithParams(getDevId(), CameraNotifyModel.CameraAction.CONNECT, CameraNotifyModel.CameraSubAction.START,
                            String.valueOf(errCode), "", System.identityHashCode(CameraPanelModel.this));
                }
            }, p2pId, password, localKey, ices, device.getPv(), sessionId);
        }
    }

    /**
     * The SDK's result is ignored. p2pId is cleared at once, before the disconnect finishes, so
     * reconnecting needs requestCameraConfig first.
     */
    @Override
    public void disconnectCamera() {
        if (cameraSdk != null) {
            cameraSdk.disconnect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {

                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            });
            p2pId = null;
        }
    }

    /**
     * Starts the preview at the cached videoClarity. Success sets previewing, posts 2041 with arg1
     * 0 and publishes a PREVIEW/START event tagged with this instance's hash.
     */
    @Override
    public void startPreview() {
        if (cameraSdk != null) {
            cameraSdk.startPreview(videoClarity, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    previewing = true;
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 0));
                    CameraEventSender.sendEvent(getDevId(), CameraNotifyModel.CameraAction.PREVIEW, CameraNotifyModel.CameraSubAction.START,
                            System.identityHashCode(CameraPanelModel.this));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    previewing = false;
                    // A sessionId of -1 or errCode -20002 also tears the session down through
                    // disconnectCamera before the failure is posted. The published event then
                    // carries "10004", whatever errCode was.
                    if (sessionId == -1 || errCode == -20002) {
                        disconnectCamera();
                    }
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 1));
                    CameraEventSender.sendEventWithParams(getDevId(), CameraNotifyModel.CameraAction.PREVIEW, CameraNotifyModel.CameraSubAction.START,
                            "10004", "", System.identityHashCode(CameraPanelModel.this));
                }
            });
        }
    }

    /**
     * previewing is cleared before the SDK answers, and both outcomes are ignored.
     */
    @Override
    public void stopPreview() {
        if (cameraSdk != null) {
            previewing = false;
            cameraSdk.stopPreview(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {

                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            });
        }
    }

    /**
     * Base handling runs first. SESSION, SLEEP and FIRMWARE_UPGRADE are handled only while online
     * is set, and CLOUD_VIDEO checks online inside its handler. The Wi-Fi, siren and PTZ handlers
     * filter by identity hash instead.
     */
    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        super.onEventMainThread(event);
        switch (event.getAction()) {
            case SESSION:
                // A SESSION event is reported as a connect failure: 2033 with arg1 1 and the
                // event's error message as obj, the same message a failed connectCamera posts.
                if (online) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, event.getErrorMsg()));
                }
                break;
            case WIFI_SIGNAL:
                handleWifiEvent(event);
                break;
            case SLEEP:
                if (online) {
                    handleSleepEvent(event);
                }
                break;
            case CLOUD_VIDEO:
                handleVideoInfoEvent(event);
                break;
            case FIRMWARE_UPGRADE:
                if (online) {
                    handleFirmwareEvent(event);
                }
                break;
            case ALERT_SIREN:
                handleAlertSirenEvent(event);
                break;
            case FRAME_DATA:
                //收到有效帧数据
                mHandler.sendEmptyMessage(2052);
                break;
            case PTZ:
                handlePtzEvent(event);
                break;
            default:
                break;
        }
    }

    /**
     * Status 1 posts 7200 with arg1 0 and the payload. Status 2 posts 7200 with arg1 1 and the
     * error message. Any other status is ignored.
     */
    private void handlePtzEvent(CameraNotifyModel event) {
        if (event.getExtraValue() != System.identityHashCode(this)) {
            return;
        }

        switch (event.getStatus()) {
            case 1:
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7200,
                        0, event.getPayload()));
                break;
            case 2:
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7200, 1, event.getErrorMsg()));
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the PTZ and Wi-Fi handlers, every status other than 1 is reported as an error here.
     */
    private void handleAlertSirenEvent(CameraNotifyModel event) {
        if (event.getExtraValue() != System.identityHashCode(this)) {
            return;
        }

        if (event.getStatus() == 1) {
            resultSuccess(2005, event.getPayload());
        } else {
            resultError(2005, event.getErrorCode(), event.getErrorMsg());
        }
    }

    /**
     * Only the REQUEST_STATUS sub-action produces a result, 3010 with the event's payload.
     */
    private void handleFirmwareEvent(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case REQUEST_STATUS:
                L.d("CameraPanelModel", "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(3010, event.getPayload());
                break;
            default:
                break;
        }
    }

    /**
     * Only VIDEO_INFO while online posts anything: 2080 with arg1 1 and the payload as obj.
     */
    private void handleVideoInfoEvent(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case VIDEO_INFO:
                if (online) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2080, 1, event.getPayload()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * For status 1, the reported value comes from the controller, not from the event's payload.
     * Status 2 reports the event's error code and message.
     */
    private void handleSleepEvent(CameraNotifyModel event) {
        switch (event.getStatus()) {
            case 1:
                resultSuccess(2082, cameraController.q());
                break;
            case 2:
                resultError(2082, event.getErrorCode(), event.getErrorMsg());
                break;
            default:
                break;
        }
    }

    /**
     * Success and failure use different codes here: 2000 with the payload converted to a string,
     * or 1999 with the error code and message.
     */
    private void handleWifiEvent(CameraNotifyModel event) {
        if (event.getExtraValue() != System.identityHashCode(this)) {
            return;
        }

        switch (event.getStatus()) {
            case 1:
                resultSuccess(2000, String.valueOf(event.getPayload()));
                break;
            case 2:
                resultError(1999, event.getErrorCode(), event.getErrorMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void startPayMonitor() {
        cameraController.j();
    }

    @Override
    public String getPathHint() {
        return pathHint;
    }

    /**
     * Success sets audioTalking and posts 2022. Failure clears it and posts 2021.
     */
    @Override
    public void startAudioTalk() {
        if (cameraSdk != null) {
            cameraSdk.startAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    audioTalking = true;
                    mHandler.sendEmptyMessage(2022);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    audioTalking = false;
                    mHandler.sendEmptyMessage(2021);
                }
            });
        }
    }

    /**
     * Both outcomes clear audioTalking and post 2023, so the UI leaves talk mode whether or not
     * the SDK succeeded.
     */
    @Override
    public void stopAudioTalk() {
        if (cameraSdk != null) {
            cameraSdk.stopAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    audioTalking = false;
                    mHandler.sendEmptyMessage(2023);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    audioTalking = false;
                    mHandler.sendEmptyMessage(2023);
                }
            });
        }
    }

    /**
     * Returns false when there is no controller, instead of calling into it.
     */
    @Override
    public boolean isPtzSupported() {
        return cameraController != null && cameraController.ab();
    }

    /**
     * Uses the current playMode. Success posts 2017 with the SDK's data as obj; failure posts 2017
     * with arg1 1.
     */
    @Override
    public void snapshot(String path) {//抓拍照
        if (cameraSdk != null) {
            cameraSdk.snapshot(path, mContext, playMode, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2017, 0, data));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2017, 1));
                }
            });
        }
    }

    /**
     * No callback and no message; the result is never reported.
     */
    @Override
    public void snapshotSilence(String devId, String videoPath) {
        if (cameraSdk != null) {
            cameraSdk.snapshotSilence(devId, videoPath);
        }
    }

    /**
     * recording becomes true only after the SDK confirms, with 2019. A failure clears it and posts
     * 2018.
     */
    @Override
    public void startRecord(String sdcardPath, String name) {//开启录像
        if (cameraSdk != null) {
            cameraSdk.startRecordLocalMp4(sdcardPath, name, mContext, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    recording = true;
                    mHandler.sendEmptyMessage(2019);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    recording = false;
                    mHandler.sendEmptyMessage(2018);
                }
            });
        }
    }

    @Override
    public boolean isSleeping() {
        return cameraController.q();
    }

    @Override
    public void setSleepMode(boolean land) {
        cameraController.e(land);
    }

    /**
     * Cached preview flag, set by the startPreview callbacks and cleared by stopPreview.
     */
    @Override
    public boolean A() {
        return previewing;
    }

    @Override
    public boolean B() {
        return recording;
    }

    /**
     * Current play mode, LIVE until setPlayMode changes it.
     */
    @Override
    public ICameraP2P.PLAYMODE C() {
        return playMode;
    }

    @Override
    public void setPlayMode(ICameraP2P.PLAYMODE mode) {
        playMode = mode;
    }

    /**
     * Base cleanup runs first. Then the P2P fields used by createCameraDevice are cleared, and the
     * network business is released and set to null, so fetchPanelSettings and requestCameraConfig
     * do nothing afterwards. Finally the holder destroys its shared P2P instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        p2pId = null;
        p2pInitString = null;
        if (cameraBusiness != null) {
            cameraBusiness.onDestroy();
            cameraBusiness = null;
        }

        P2PCameraHolder.destroyP2P();

    }

    /**
     * Cached talk flag from the startAudioTalk and stopAudioTalk callbacks.
     */
    @Override
    public boolean D() {
        return audioTalking;
    }

    @Override
    public void startPtz(CameraEventListener listener) {
        cameraController.a(listener);
    }

    @Override
    public void E() {
        cameraController.c();
    }

    @Override
    public boolean F() {
        return cameraController.W();
    }

    /**
     * Returns videoNum, which stays -1 until a config response with a non-null bean arrives.
     */
    @Override
    public int G() {
        return videoNum;
    }
}
