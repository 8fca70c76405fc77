/*
 * Drives a camera panel by fetching camera info from the cloud, deriving P2P connection parameters
 * from it, and then creating and connecting a device through the shared P2P SDK instance for
 * preview, talk, mute, clarity, recording and snapshots. Every asynchronous result is posted to
 * mHandler as a message whose what names the operation; most use arg1 0 for success and 1 for
 * failure. The calls depend on each other: requestCameraInfo fills p2pId, p2pType, the init
 * string, keys and sessionKey, which createDevice and connect then read. Notifications reaching
 * onEventMainThread are filtered by this instance's identity hash and turned into handler
 * messages. onDestroy clears connection state and destroys the shared P2P instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.panel.contract.CameraPanelContract;

import java.util.List;
import java.util.Map;

public class CameraPanelModel4 extends BaseCameraModel implements CameraNotifyEvent, CameraPanelContract.IpcCameraPanelModel {
    /**
     * P2P p2pId
     */
    private String p2pId = null;

    /**
     * p2p 初始串
     */
    private String p2pInitString = null;

    /**
     * p2p key
     */
    private String p2pKey = null;

    /**
     * 用户id
     */
    private String userId = null;

    /**
     * p2p ices
     */
    private String p2pIces = null;

    /**
     * Camera id from the info response. createDevice passes it in place of p2pId when p2pType is
     * 4.
     */
    private String cameraId = null;

    /**
     * p2p连接type
     */
    private int p2pType = -1;

    /**
     * 录制状态
     */
    private boolean isRecording;

    /**
     * 视频清晰度
     */
    private int videoClarity = 4;

    /**
     * 通道数
     */
    private int videoNum = -1;

    /**
     * 屏幕旋转角度
     */
    private int rotation = -1;

    /**
     * 是否免打扰
     */
    private int muteState = -1;

    /**
     * 是否对讲
     */
    private boolean isTalking;

    /**
     * 是否预览
     */
    private boolean isPreviewing;

    /**
     * panel title
     */
    private String panelTitle = "";

    /**
     * Log tag rebuilt on every requestCameraInfo call and passed to both createDevice and connect,
     * so those calls carry the tag of the latest info request.
     */
    private String sessionKey;

    /**
     * 播放模式
     */
    private ICameraP2P.PLAYMODE playMode = ICameraP2P.PLAYMODE.LIVE;

    /**
     * 摄像机连接密码
     */
    private String devicePassword;

    /**
     * 设备本地key
     */
    private String localKey;

    /**
     * Starts at -1. applyCallMode replaces it with the saved value or with the first entry of the
     * device's callMode list.
     */
    private int callMode = -1;

    /**
     * Cloud client for camera info. onDestroy destroys it and sets it to null, after which
     * requestCameraInfo does nothing.
     */
    private CameraBusiness cameraBusiness;

    /**
     * Used only by fetchPanelSettings.
     */
    private CloudCameraBusiness settingBusiness;

    /**
     * Obtained from P2PCameraHolder when the object is built, using sdkProvider. onDestroy calls
     * P2PCameraHolder.destroyP2P.
     */
    private ICameraP2P cameraSdk = P2PCameraHolder.getP2P(sdkProvider);

    private Map<String, Object> cacheManager;

    /**
     * Creates both cloud clients. The panel UI config is fetched only when
     * PanelThemeHelper.resolvePanelStyle returns true for this device with the arguments 2 and 1.
     */
    public CameraPanelModel4(Context context, SafeHandler safeHandler, String devId) {
        super(context, devId, safeHandler);
        this.cameraBusiness = new CameraBusiness();
        this.settingBusiness = new CloudCameraBusiness();
        if (PanelThemeHelper.resolvePanelStyle(context, devId, 2, 1)) {
            fetchPanelSettings();
        }
    }

    /**
     * Returns without a request when the settings client is null or the device id is empty. On
     * success, settingPanelVersion and settingTheme from the response are saved through
     * PanelThemeHelper. Failures are ignored.
     */
    public void fetchPanelSettings() {
        if (null == settingBusiness || TextUtils.isEmpty(this.getDevId())) {
            return;
        }
        settingBusiness.getCameraUiConfig(this.getDevId(), new Business.ResultListener() {

            @Override
            public void onFailure(BusinessResponse businessResponse, Object result, String extra) {
                handleFailure(businessResponse, (JSONObject) result, extra);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object result, String extra) {
                handleSuccess(businessResponse, (JSONObject) result, extra);
            }

            public void handleSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String extra) {
                // The response JSON is converted to a string map. A missing key gives null, which
                // is passed to savePanelConfig as it is.
                Map<String, String> result = JSONObject.toJavaObject(jsonObject, Map.class);
                String settingPanelVersion = result.get("settingPanelVersion");
                String theme = result.get("settingTheme");
                PanelThemeHelper.savePanelConfig(mContext, getDevId(), settingPanelVersion, theme);
            }

            public void handleFailure(BusinessResponse businessResponse, JSONObject jsonObject, String extra) {
            }
        });
    }


    /**
     * 判断设备是否在线
     */
    @Override
    public boolean inOnline() {
        return super.inOnline();
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    /**
     * 获取设备名称
     */
    @Override
    public String getDeviceName() {
        return device.getName();
    }

    /**
     * 创建设备
     */
    @Override
    public void createDevice() {
        // Registers the device with the P2P SDK using fields set by applyCameraInfo, so it only
        // has parameters after requestCameraInfo has succeeded. The result is message 2099 with
        // arg1 0 for success, 1 for failure, or -1 when p2pType is neither 2 nor 4, including its
        // initial -1.
        int type = p2pType;
        if (2 == type) {
            // For type 2, a missing id, init string or SDK returns without posting any 2099
            // message.
            if (TextUtils.isEmpty(p2pId) || TextUtils.isEmpty(p2pInitString) || cameraSdk == null) {
                return;
            }
            cameraSdk.createDevice(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));

                }
            }, p2pType, getDevId(), p2pId, p2pInitString, userId, sessionKey);
        } else if (4 == type) {
            // Type 4 sends cameraId instead of p2pId and checks only that the SDK exists.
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
                }, p2pType, getDevId(), cameraId, p2pInitString, userId, sessionKey);
            }
        } else {
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, -1));
        }
    }


    /**
     * request camera info
     */
    @Override
    public void requestCameraInfo() {
        // A fresh sessionKey is built from the device id and reported before the request, so every
        // call replaces the key that connect and createDevice will use.
        if (cameraBusiness != null) {
            sessionKey = StatHelper.buildLogTag(device.getDevId());
            StatHelper.reportP2pRequest(device.getDevId(), (Object) sessionKey);
            cameraBusiness.requestCameraInfo(device.getDevId(), sessionKey, new Business.ResultListener() {

                @Override
                public void onFailure(BusinessResponse businessResponse, Object result, String extra) {
                    handleFailure(businessResponse, (CameraInfoBean) result, extra);
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Object result, String extra) {
                    handleSuccess(businessResponse, (CameraInfoBean) result, extra);
                }

                public void handleFailure(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String extra) {
                    L.d("CameraPanelModel", "requestCameraInfo failue");
                    // Failure posts 2053 with arg1 1. applyCameraInfo posts the same result when a
                    // response has no P2P config.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
                }

                public void handleSuccess(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String extra) {
                    L.d("CameraPanelModel", "requestCameraInfo success");
                    if (device == null) {
                        return;
                    }
                    // Panoramic info is a JSON array of clarity entries. The SD entry's param goes
                    // to the small fish-eye config and the HD entry's to the large one; other
                    // clarities are skipped. Both targets are static on FishEyeConfig.
                    String fisheye = cameraInfoBean == null ? null : cameraInfoBean.getPanoramicInfo();
                    if (!TextUtils.isEmpty(fisheye)) {
                        List<CameraInfoBean.FishEyeClarity> fishEyeClarities = JSONArray.parseArray(fisheye, CameraInfoBean.FishEyeClarity.class);
                        for (CameraInfoBean.FishEyeClarity fishEyeClarity : fishEyeClarities) {
                            if (fishEyeClarity.getClarity().equals("SD")) {
                                FishEyeConfig.smallFishEyeConfig = fishEyeClarity.getParam();
                            } else if (fishEyeClarity.getClarity().equals("HD")) {
                                FishEyeConfig.largeFishEyeConfig = fishEyeClarity.getParam();
                            }
                        }
                    }
                    // Call mode is resolved first, so its 2094 message is queued before the 2053
                    // result from applyCameraInfo.
                    applyCallMode(cameraInfoBean);
                    if (cameraInfoBean != null) {
                        // videoNum keeps its previous value, initially -1, when the response is
                        // null.
                        videoNum = cameraInfoBean.getVideoNum();
                    }
                    applyCameraInfo(cameraInfoBean);
                }
            });
        }
    }


    /**
     * apply camera info
     *
     * @param cameraInfoBean Camera info {@link CameraInfoBean}
     */
    private void applyCameraInfo(CameraInfoBean cameraInfoBean) {
        // Only a response with a P2P config is used. Otherwise 2053/1 is posted and every
        // connection field keeps its previous value.
        if (cameraInfoBean != null && cameraInfoBean.getP2pConfig() != null) {
            if (cameraInfoBean.getP2pId() != null) {
                // Only the first comma-separated id is kept; for example "a1,b2" gives "a1".
                p2pId = cameraInfoBean.getP2pId().split(",")[0];
            }
            cameraId = cameraInfoBean.getId();
            p2pType = cameraInfoBean.getP2pSpecifiedType();

            // userId keeps its earlier value, initially null, when no user is logged in.
            if (TuyaHomeSdk.getUserInstance().getUser() != null) {
                userId = TuyaHomeSdk.getUserInstance().getUser().getUid();
            }
            p2pInitString = cameraInfoBean.getP2pConfig().getInitStr();
            p2pKey = cameraInfoBean.getP2pConfig().getP2pKey();
            if (cameraInfoBean.getP2pConfig().getIces() != null) {
                p2pIces = cameraInfoBean.getP2pConfig().getIces().toString();
            }
            // The init string passed to createDevice is the config's init string and the P2P key
            // joined by a colon; for example init "abc" and key "k1" give "abc:k1".
            p2pInitString = p2pInitString + ":" + p2pKey;

            localKey = device.getLocalKey();
            devicePassword = cameraInfoBean.getPassword();

            PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, device.getDevId());
            // A clarity saved locally by setVideoClarity wins over the server's value, which is
            // used only as the default.
            videoClarity = preferenceHelper.getInt("camera_video_clarity", cameraInfoBean.getVedioClarity());
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 0));
        } else {
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
        }
    }

    /**
     * 计算callmode
     */
    private void applyCallMode(CameraInfoBean cameraInfoBean) {
        // Without a device, no call mode is resolved and no 2094 message is sent.
        if (device == null) {
            return;
        }

        PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, device.getDevId());
        // A saved mode other than -1 is used as it is, and the camera info is ignored.
        callMode = preferenceHelper.getInt("callmode", -1);
        // These defaults are what gets saved when the corresponding list is empty.
        int callModeCount = -1;
        int hardwareCapability = -1;
        int capabilityCount = -1;

        if (callMode == -1 && cameraInfoBean != null
                && cameraInfoBean.getAudioAttributes() != null
                && cameraInfoBean.getAudioAttributes().getCallMode() != null) {

            // An empty callMode list leaves callMode at -1, and -1 is saved. The next call
            // therefore finds -1 again and re-reads the list from the info.
            if (cameraInfoBean.getAudioAttributes().getCallMode().size() > 0) {
                callMode = cameraInfoBean.getAudioAttributes().getCallMode().get(0);
                callModeCount = cameraInfoBean.getAudioAttributes().getCallMode().size();
            }

            // The capability count and first capability stay -1 when the capability list is empty.
            if (cameraInfoBean.getAudioAttributes().getHardwareCapability().size() > 0) {
                capabilityCount = cameraInfoBean.getAudioAttributes().getHardwareCapability().size();
                hardwareCapability = cameraInfoBean.getAudioAttributes().getHardwareCapability().get(0);
            }

            // save to local
            preferenceHelper.putInt("callmode", callMode);
            preferenceHelper.putInt("callmode_count", callModeCount);
            preferenceHelper.putInt("hardwareCapability", hardwareCapability);
            preferenceHelper.putInt("hardwareCapability_count", capabilityCount);
        }

        // Posted with the resolved mode as obj even when it is still -1.
        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2094, 0, callMode));
    }

    @Override
    public int getCallMode4() {
        // Reads the saved preference rather than the callMode field, so it returns -1 until
        // applyCallMode has saved a mode.
        PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, device.getDevId());
        return preferenceHelper.getInt("callmode", -1);
    }

    /**
     * 清缓存
     */
    @Override
    public void clearCache() {
        if (cacheManager != null) {
            cacheManager.clear();
        }
    }

    /**
     * 保存视图模式
     */
    @Override
    public void saveShowMode(int mode) {
        // Stored per device under panel_show_mode and read back by getShowMode.
        PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, device.getDevId());
        preferenceHelper.putInt("panel_show_mode", mode);
    }

    /**
     * 获取视图模式
     */
    @Override
    public int getShowMode() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, device.getDevId());
        // Defaults to 0 when no mode has been saved for this device.
        int showMode = preferenceHelper.getInt("panel_show_mode", 0);
        return showMode;
    }

    @Override
    public void refreshMute() {
        // Queries the SDK with the playMode field, not a caller-given mode, and posts the result
        // as 2090 with the state as obj.
        muteState = cameraSdk.getMute(playMode);
        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2090, 0, muteState));
    }

    /**
     * 获取免打扰
     */
    @Override
    public boolean isMuted() {
        // Any value other than 0 counts as muted, including the initial -1 before refreshMute or a
        // mute reply has set it.
        return muteState != 0;
    }

    /**
     * toggle mute
     *
     * @param playMode 播放模式 {@link ICameraP2P.PLAYMODE }
     */
    @Override
    public void toggleMute(ICameraP2P.PLAYMODE playMode) {
        // Requests 0 only when the cached state is 1. Any other value, including 0 or the initial
        // -1, requests 1; for example muteState -1 sends mute 1.
        int mute = (muteState == 1 ? 0 : 1);
        cameraSdk.setMute(playMode, mute, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // The cached state is parsed from the SDK's reply text, not copied from the
                // requested value.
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
    public void setMute(ICameraP2P.PLAYMODE playMode, int mute) {
        // Shares the 2024 result messages with toggleMute, so the handler cannot tell the two
        // callers apart.
        cameraSdk.setMute(playMode, mute, new OperationDelegateCallBack() {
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
     * set video clarity
     */
    @Override
    public void setVideoClarity(int videoClarity) {
        // The field and the saved preference change only after the SDK confirms, and both take the
        // value parsed from its reply. On failure both keep their old values and 2054/1 is posted.
        cameraSdk.setVideoClarity(videoClarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // The qualified name is needed because the parameter videoClarity hides the field.
                CameraPanelModel4.this.videoClarity = Integer.parseInt(data);
                new PreferenceHelper(mContext, device.getDevId()).putInt("camera_video_clarity", CameraPanelModel4.this.videoClarity);
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2054, 0, CameraPanelModel4.this.videoClarity));

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2054, 1));

            }
        });
    }

    /**
     * 停止录制
     */
    @Override
    public void stopRecording() {
        // isRecording is cleared whether stopping succeeds or fails. On success the SDK's reply
        // data is passed on as obj of 2020.
        cameraSdk.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isRecording = false;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2020, 0, data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                isRecording = false;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2020, 1));
            }
        });
    }


    /**
     * 绑定渲染视图
     */
    @Override
    public void attachView(Object o) {
        cameraSdk.generateCameraView(o);
    }

    /**
     * 获取屏幕旋转角度
     */
    @Override
    public int getRotation() {
        return rotation;
    }

    /**
     * set screen rotation
     */
    @Override
    public void setRotation(int rotation) {
        // Only stored here; getRotation returns -1 until this has been called.
        this.rotation = rotation;
    }

    /**
     * 是否连接
     */
    @Override
    public boolean isConnect() {
        return cameraSdk.isConnecting();
    }



    /**
     * connect camera by p2p
     */
    @Override
    public void connect() {
        // Reads p2pId, devicePassword, localKey, p2pIces and sessionKey as set by
        // requestCameraInfo and applyCameraInfo. disconnect sets p2pId back to null, so
        // reconnecting sends a null id unless camera info is requested again.
        if (cameraSdk != null) {
            cameraSdk.connect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2033, 0));
                    // Connect events carry this instance's identity hash, the same value the
                    // siren, sleep and wifi handlers compare against.
                    CameraEventSender.sendEvent(getDevId(), CameraNotifyModel.CameraAction.CONNECT, CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraPanelModel4.this));

                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // The error code is both the obj of 2033/1 and the event's text parameter.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, errCode));
                    CameraEventSender.sendEventWithParams(getDevId(), CameraNotifyModel.CameraAction.CONNECT, CameraNotifyModel.CameraSubAction.START, String.valueOf(errCode), "", System.identityHashCode(CameraPanelModel4.this));
                }
            }, p2pId, devicePassword, localKey, p2pIces, device.getPv(), sessionKey);
        }
    }

    @Override
    public void disconnect() {
        // Both results of the disconnect request are ignored.
        if (cameraSdk != null) {
            cameraSdk.disconnect(new OperationDelegateCallBack() {
                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }

                @Override
                public void onSuccess(int sessionId, int requestId, String data) {

                }
            });
            // p2pId is cleared as soon as the request is issued, not when it completes.
            p2pId = null;
        }
    }

    /**
     * start preview
     */
    @Override
    public void startPreview() {
        // Uses the current videoClarity: 4 before camera info loads, then the saved or server
        // value.
        cameraSdk.startPreview(videoClarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isPreviewing = true;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 0));
                CameraEventSender.sendEvent(getDevId(), CameraNotifyModel.CameraAction.PREVIEW, CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraPanelModel4.this));

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

                // A failure reporting sessionId -1 also disconnects, which clears p2pId, before
                // 2041/1 is posted.
                if (sessionId == -1) {
                    disconnect();
                }
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 1));
                CameraEventSender.sendEventWithParams(getDevId(), CameraNotifyModel.CameraAction.PREVIEW, CameraNotifyModel.CameraSubAction.START, "10004", "", System.identityHashCode(CameraPanelModel4.this));
            }
        });
    }


    /**
     * 停止预览
     */
    @Override
    public void stopPreview() {
        cameraSdk.stopPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // isPreviewing stays true when stopping fails.
                isPreviewing = false;
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

            }
        });
    }

    /**
     * camera notify
     *
     * @param cameraNotifyModel camera notity data model
     */
    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        // The base class handles each notification first. Firmware, sleep and session events are
        // acted on only while online; cloud video checks online inside its own handler, and siren,
        // frame and wifi events are not gated here.
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case ALERT_SIREN:
                handleAlertSiren(cameraNotifyModel);
                break;
            case FIRMWARE_UPGRADE:
                if (online) {
                    handleFirmwareUpgrade(cameraNotifyModel);
                }
                break;
            case CLOUD_VIDEO:
                handleCloudVideo(cameraNotifyModel);
                break;
            case FRAME_DATA:
                // Every frame notification posts an empty 2052 message.
                mHandler.sendEmptyMessage(2052);
                break;
            case WIFI_SIGNAL:
                handleWifiSignal(cameraNotifyModel);
                break;
            case SLEEP:
                if (online) {
                    handleSleep(cameraNotifyModel);
                }
                break;
            case SESSION:
                if (online) {
                    // Session events are reported as a 2033 failure, like a failed connect, but
                    // with the error message as obj instead of an error code.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, cameraNotifyModel.getErrorMsg()));
                }
                break;
            default:
                break;
        }
    }

    private void handleAlertSiren(CameraNotifyModel cameraNotifyModel) {
        // Notifications whose extra value differs from this instance's identity hash belong to
        // another instance and are ignored.
        if (cameraNotifyModel.getExtraValue() != System.identityHashCode(CameraPanelModel4.this)) {
            return;
        }
        // Any status other than 1 is reported as an error.
        if (cameraNotifyModel.getStatus() == 1) {
            resultSuccess(2005, cameraNotifyModel.getPayload());
        } else {
            resultError(2005, cameraNotifyModel.getErrorCode(), cameraNotifyModel.getErrorMsg());
        }
    }

    private void handleFirmwareUpgrade(CameraNotifyModel cameraNotifyModel) {
        // Only REQUEST_STATUS is forwarded, as 3010 with the payload; other sub-actions are
        // dropped.
        switch (cameraNotifyModel.getSubAction()) {
            case REQUEST_STATUS:
                L.d("CameraPanelModel", "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(3010,
                        cameraNotifyModel.getPayload());
                break;
            default:
                break;
        }
    }

    private void handleCloudVideo(CameraNotifyModel cameraNotifyModel) {
        switch (cameraNotifyModel.getSubAction()) {
            case VIDEO_INFO:
                if (online) {
                    // Unlike the other results, this message carries the payload with arg1 set to
                    // 1.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2080, 1, cameraNotifyModel.getPayload()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * deal with sleep signal message
     * @param cameraNotifyModel camera notify model {@link CameraNotifyModel}
     */
    private void handleSleep(CameraNotifyModel cameraNotifyModel) {
        if (cameraNotifyModel.getExtraValue() != System.identityHashCode(CameraPanelModel4.this)) {
            return;
        }
        // Status 1 reports the value of cameraController.q() as the 2082 result rather than the
        // payload. Statuses other than 1 and 2 are dropped.
        switch (cameraNotifyModel.getStatus()) {
            case 1:
                resultSuccess(2082, cameraController.q());
                break;
            case 2:
                resultError(2082, cameraNotifyModel.getErrorCode(), cameraNotifyModel.getErrorMsg());
                break;
        }
    }

    /**
     * deal with wifi signal message
     */
    private void handleWifiSignal(CameraNotifyModel cameraNotifyModel) {
        if (cameraNotifyModel.getExtraValue() != System.identityHashCode(CameraPanelModel4.this)) {
            return;
        }
        // Success and failure use different what codes, 2000 with the payload as a string and 1999
        // for errors. Other statuses are dropped.
        switch (cameraNotifyModel.getStatus()) {
            case 1:
                resultSuccess(2000, String.valueOf(cameraNotifyModel.getPayload()));
                break;
            case 2:
                resultError(1999, cameraNotifyModel.getErrorCode(), cameraNotifyModel
                        .getErrorMsg());
                break;
        }
    }


    @Override
    public void releaseCamera() {
        cameraController.j();
    }

    /**
     * 获取panel title
     */
    @Override
    public String getPanelTitle() {
        return panelTitle;
    }

    @Override
    public void startAudioTalk() {
        // Success posts 2022 and failure posts 2021, each with the talking flag set to match.
        cameraSdk.startAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isTalking = true;
                mHandler.sendEmptyMessage(2022);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                isTalking = false;
                mHandler.sendEmptyMessage(2021);
            }
        });
    }

    @Override
    public void stopAudioTalk() {
        // Both outcomes clear isTalking and post 2023, so the handler sees the same message either
        // way.
        cameraSdk.stopAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isTalking = false;
                mHandler.sendEmptyMessage(2023);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                isTalking = false;
                mHandler.sendEmptyMessage(2023);
            }
        });
    }

    /**
     * 判断是否有sd卡
     */
    @Override
    public boolean isSdCardReady() {
        return cameraController.bk();
    }

    /**
     * 截图
     *
     * @param path 文件路径
     */
    @Override
    public void snapshot(String path) {
        if (cameraSdk != null) {
            // Captures in the current playMode field. When the SDK is null no 2017 message is
            // posted.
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

    @Override
    public void takeSilentSnapshot(String path, String name) {
        if (cameraSdk != null) {
            // Has no callback, so no result message is ever posted.
            cameraSdk.snapshotSilence(path, name);
        }
    }

    /**
     * 开始录制
     *
     * @param path 文件路径
     * @param name 文件名称
     */
    @Override
    public void startRecording(String path, String name) {
        if (cameraSdk != null) {
            // Success posts 2019 and failure 2018. When the SDK is null nothing is posted and
            // isRecording is unchanged.
            cameraSdk.startRecordLocalMp4(path, name, mContext, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isRecording = true;
                    mHandler.sendEmptyMessage(2019);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isRecording = false;
                    mHandler.sendEmptyMessage(2018);

                }
            });
        }
    }

    /**
     * 设置开关灯
     */
    @Override
    public void setLightEnabled(boolean lightState) {
        cameraController.s(lightState);
    }

    @Override
    public boolean isNightMode() {
        return cameraController.bj();
    }

    @Override
    public boolean isSoundEnabled() {
        return cameraController.q();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        cameraController.e(enabled);
    }

    @Override
    public boolean isPreviewActive() {
        return isPreviewing;
    }

    @Override
    public boolean isRecordingActive() {
        return isRecording;
    }

    @Override
    public ICameraP2P.PLAYMODE getPlayMode() {
        return playMode;
    }

    @Override
    public void setPlayMode(ICameraP2P.PLAYMODE playMode) {
        this.playMode = playMode;
    }

    @Override
    public void onDestroy() {
        // Connection strings and the cloud client are cleared before the base teardown, and the
        // shared P2P instance is destroyed last.
        p2pId = null;
        p2pInitString = null;
        if (cameraBusiness != null) {
            cameraBusiness.onDestroy();
            cameraBusiness = null;
        }
        super.onDestroy();
        P2PCameraHolder.destroyP2P();
    }

    @Override
    public boolean isTalkActive() {
        return isTalking;
    }

    /**
     * set device setting
     *
     * @param ptzDirection {@link PtzDirection}
     */
    @Override
    public void applyDeviceSetting(CameraEventListener ptzDirection) {
        cameraController.a(ptzDirection);
    }

    /**
     * stop video playback
     */
    @Override
    public void stopPlayback() {
        cameraController.c();
    }

    @Override
    public boolean isCaptureReady() {
        return cameraController.ab();
    }

    /**
     * 获取通道数量
     */
    @Override
    public int getVideoNum() {
        return videoNum;
    }


    @Override
    public boolean isSdCardSupported() {
        return cameraController.W();
    }

    /**
     * 获取视频清晰度
     */
    @Override
    public int getVideoClarity() {
        return videoClarity;
    }

}
