/*
 * Drives a camera's playback screen: it fetches connection data, creates and connects the P2P
 * session, lists recorded days and time slices, and plays, pauses, mutes, snapshots and records.
 * Results come back asynchronously and are posted to the handler as message codes, most with arg1
 * 0 for success and 1 for failure. When no p2p id is known, connectCamera only fetches camera info
 * and posts 2053; a second call then connects with the stored fields. queryDayRecords fills a
 * per-day cache that playback start and next-piece lookup read. Device notifications reach the
 * handler through onEventMainThread.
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
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.blackpanel.model.INewUICameraPalybackModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays;
import com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.camera.uiview.calendar.CalendarUtils;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraPlaybackModel extends BaseCameraModel implements INewUICameraPalybackModel, CameraNotifyEvent {
    /**
     * Static, so one selected piece is shared by every instance. onDestroy and
     * clearCurrentTimePiece reset it, and playTimePiece reads it only in its null guard.
     */
    public static TimePieceBean currentTimePiece;
    private String p2pId = null;
    private String p2pInitString = null;
    private String p2pKey = null;
    private String userId = null;
    private String iceServers = null;
    private String cameraId = null;
    /**
     * Stays -1 until camera info arrives. When sdkType is not 3, createCameraDevice acts only on 2
     * or 4, so until then it does nothing.
     */
    private int p2pSpecifiedType = -1;
    /**
     * Starts at 1, so isMuted reports true before any toggle. mute() forces the device muted
     * without touching this field, which lets restoreMuteState reapply it.
     */
    private int muteState = 1;
    /**
     * Empty until queryDayRecords runs; that call replaces an empty day with today's date string.
     */
    private String selectedDay = "";
    private ICameraP2P.PLAYMODE playMode = ICameraP2P.PLAYMODE.PLAYBACK;
    private String localKey;

    /**
     * 0 at first. It becomes 1 when playback starts or resumes, 2 on pause, and 3 when the finish
     * callback reports anything other than FragmentEnd.
     */
    private int playbackState = 0;
    private int callMode = -1;
    /**
     * Read when a day's records arrive: only a response that finds it true posts 2045.
     */
    private boolean loadMore;

    private String password;
    /**
     * Regenerated on each connectCamera and passed to the info request, device creation and
     * connect, so those calls share one tag.
     */
    private String sessionToken;
    private List<TimeRangeBean> timeRanges;
    private boolean recording;

    private long currentStartTime;
    /**
     * Index one past the current piece in the selected day's list; updateNextIndex keeps it and
     * i_() returns it.
     */
    private int nextTimePieceIndex;
    private CameraBusiness cameraBusiness;
    protected BusinessEventHelper eventBus;

    /**
     * Record days per month key, filled from device responses, so a cached month is answered
     * without asking the device again.
     */
    protected Map<String, List<String>> monthDaysByMonth;
    /**
     * Time slices per day key. disconnectCamera clears this map, so after a reconnect the days are
     * fetched again.
     */
    protected Map<String, List<TimePieceBean>> timePiecesByDay;

    // dp 管理（cameraController）在这里的两个名字；P2P 会话；基站摄像头的 Wi-Fi
    private ITuyaMqttCameraDeviceManager player = cameraController;
    private ITuyaMqttCameraDeviceManager ipcCamera = cameraController;
    /**
     * Field initializers run after the base constructor returns, so cameraController and
     * sdkProvider are read as the base class left them. cameraSdk may come back null, which
     * isInitCamera reports.
     */
    private ICameraP2P cameraSdk = P2PCameraHolder.getP2P(sdkProvider);
    private int sdkType = sdkProvider;
    private String ssid;
    private String wifiPassword;

    /**
     * The caches and the range list are created here, so later lookups never meet a null map.
     */
    public CameraPlaybackModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        cameraBusiness = new CameraBusiness();
        eventBus = new BusinessEventHelper();
        monthDaysByMonth = new HashMap<String, List<String>>();
        timePiecesByDay = new HashMap<String, List<TimePieceBean>>();
        timeRanges = new ArrayList<TimeRangeBean>();
    }

    @Override
    public boolean isInitCamera() {
        return cameraSdk != null;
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
     * Creates the device inside the P2P SDK with the identifiers the chosen route needs and posts
     * 2099 with arg1 0 or 1. It relies on requestCameraInfo having filled those fields. If
     * cameraSdk is null, or if sdkType is not 3 and p2pSpecifiedType is neither 2 nor 4, nothing
     * is posted.
     */
    @Override
    public void createCameraDevice() {
        // sdkType 3 passes the Wi-Fi name and password where the other routes pass P2P
        // identifiers.
        if (3 == sdkType) {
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
                }, p2pSpecifiedType, getDevId(), ssid, userId, wifiPassword, sessionToken);
            }
        } else {
            // Type 2 needs both the p2p id and the init string; if either is empty the method
            // returns silently, without a 2099 message.
            if (2 == p2pSpecifiedType) {
                if (TextUtils.isEmpty(p2pId) || TextUtils.isEmpty(p2pInitString)) {
                    return;
                }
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
                    }, p2pSpecifiedType, getDevId(), p2pId, p2pInitString, userId, sessionToken);
                }
            } else if (4 == p2pSpecifiedType) {
                // Type 4 sends the camera id from the info bean where type 2 sends the p2p id, and
                // it has no emptiness check.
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
                    }, p2pSpecifiedType, getDevId(), cameraId, p2pInitString, userId, sessionToken);
                }
            }
        }
    }

    /**
     * Reports the request with the current session token, then fetches the camera info. On success
     * the call mode is cached before the connection fields are applied. Every path ends in a 2053
     * message whose arg1 tells the caller whether connectCamera can proceed.
     */
    public void requestCameraInfo() {
        StatHelper.reportP2pRequest(device.getDevId(), (Object) sessionToken);
        cameraBusiness.requestCameraInfo(device.getDevId(), sessionToken, new Business.ResultListener<CameraInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String s) {
                L.d("CameraPanelModel", "requestCameraInfo failue");
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String s) {
                L.d("CameraPanelModel", "requestCameraInfo success");
                // Runs first, so the call-mode preferences are stored even when the bean lacks a
                // P2P config and applyCameraInfo reports failure.
                applyCallMode(cameraInfoBean);
                applyCameraInfo(cameraInfoBean);
            }
        });
    }

    /**
     * Copies connection data into the fields that createCameraDevice and connectCamera use. A null
     * bean or a missing P2P config posts 2053 with arg1 1 and leaves the old values in place.
     */
    private void applyCameraInfo(CameraInfoBean cameraInfoBean) {
        if (null != cameraInfoBean && cameraInfoBean.getP2pConfig() != null) {
            if (null != cameraInfoBean.getP2pId()) {
                // Only the first comma-separated id is kept: "idA,idB" yields "idA".
                p2pId = cameraInfoBean.getP2pId().split(",")[0];
            }
            cameraId = cameraInfoBean.getId();
            p2pSpecifiedType = cameraInfoBean.getP2pSpecifiedType();
            // userId is left unchanged when the home SDK has no current user.
            if (TuyaHomeSdk.getUserInstance().getUser() != null) {
                userId = TuyaHomeSdk.getUserInstance().getUser().getUid();
            }
            p2pInitString = cameraInfoBean.getP2pConfig().getInitStr();
            p2pKey = cameraInfoBean.getP2pConfig().getP2pKey();
            if (cameraInfoBean.getP2pConfig().getIces() != null) {
                iceServers = cameraInfoBean.getP2pConfig().getIces().toString();
            }
            // The key is appended after a colon: init string "S" and key "K" give "S:K". The init
            // string is read afresh from the bean above on every call, so repeated calls do not
            // append the key twice.
            p2pInitString = p2pInitString + ":" + p2pKey;
            localKey = device.getLocalKey();
            password = cameraInfoBean.getPassword();
            // Posted only after every field is set, so a handler that reacts by connecting sees
            // the new values.
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 0));
        } else {
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
        }
    }

    /**
     * Keeps the call mode in per-device preferences; a stored value other than -1 wins and the
     * bean is not read. Otherwise the first entry and the size of the bean's call-mode and
     * hardware-capability lists are saved, with -1 for any that are absent. For example, call
     * modes [2, 1] store callmode 2 and callmode_count 2.
     */
    private void applyCallMode(CameraInfoBean cameraInfoBean) {
        PreferenceHelper sharedPreferences = new PreferenceHelper(mContext, device.getDevId());
        callMode = sharedPreferences.getInt("callmode", -1);
        if (callMode == -1 && null != cameraInfoBean && cameraInfoBean.getAudioAttributes() != null && cameraInfoBean.getAudioAttributes().getCallMode() != null) {
            int callModeCount = -1;
            int hardwareCapability = -1;
            int hardwareCapabilityCount = -1;
            if (cameraInfoBean.getAudioAttributes().getCallMode().size() > 0) {
                callMode = (Integer) cameraInfoBean.getAudioAttributes().getCallMode().get(0);
                callModeCount = cameraInfoBean.getAudioAttributes().getCallMode().size();
            } else {
                callMode = -1;
            }
            if (cameraInfoBean.getAudioAttributes().getHardwareCapability().size() > 0) {
                hardwareCapabilityCount = cameraInfoBean.getAudioAttributes().getHardwareCapability().size();
                hardwareCapability = (Integer) cameraInfoBean.getAudioAttributes().getHardwareCapability().get(0);
            }
            sharedPreferences.putInt("callmode", callMode);
            sharedPreferences.putInt("callmode_count", callModeCount);
            sharedPreferences.putInt("hardwareCapability", hardwareCapability);
            sharedPreferences.putInt("hardwareCapability_count", hardwareCapabilityCount);
        }
    }


    /**
     * Returns an SD card status code, with 5 as the fallback whenever a check fails or a value is
     * not an Integer. For sdkType 3 it runs ipcCamera's checks in order and reads the status only
     * after all of them pass. Other SDK types read player's value after a single check.
     */
    @Override
    public int getSdCardStatus() {
        int resolution = 5;
        if (3 == sdkType) {
            if (ipcCamera != null) {
                if (!ipcCamera.bJ()) {
                    return resolution;
                }

                if (!ipcCamera.bw()) {
                    return resolution;
                }

                int support = 0;
                Object object = ipcCamera.bK();
                if (object instanceof Integer) {
                    support = ((Integer) object).intValue();
                }
                Object objectValue = ipcCamera.bx();
                int storageSupport = 0;
                if (objectValue instanceof Integer) {
                    storageSupport = ((Integer) objectValue).intValue();
                }

                // Each value counts as 0 unless it is an Integer, and the two must share a set
                // bit. For example, 3 & 1 is 1 and continues, while 2 & 1 is 0 and returns 5.
                if ((support & storageSupport) == 0) {
                    return resolution;
                }

                if (ipcCamera.bA()) {
                    Object objectValueScard = ipcCamera.bC();
                    if (objectValueScard instanceof Integer) {
                        return ((Integer) objectValueScard).intValue();
                    } else {
                        return resolution;
                    }
                } else {
                    return resolution;
                }
            } else {
                return resolution;
            }
        }
        if (player != null && player.ak()) {
            Object objectValue = player.I();
            if (objectValue instanceof Integer) {
                return ((Integer) objectValue).intValue();
            } else {
                return resolution;
            }
        } else {
            return resolution;
        }
    }


    /**
     * Any nonzero state counts as muted, so a value other than 0 or 1 parsed from a mute reply
     * still reads as muted.
     */
    @Override
    public boolean isMuted() {
        return muteState != 0;
    }

    @Override
    public void toggleMute(ICameraP2P.PLAYMODE playMode) {
        // 1 flips to 0, and every other value, including 0, becomes 1.
        int mute = muteState == 1 ? 0 : 1;
        cameraSdk.setMute(playMode, mute, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // The stored state is taken from the SDK's reply rather than from the requested
                // value, so the field follows what the device reports.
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
    public void mute() {
        if (cameraSdk != null) {
            cameraSdk.setMute(ICameraP2P.PLAYMODE.PLAYBACK, 1, null);
        }
    }

    @Override
    public void restoreMuteState() {
        if (cameraSdk != null) {
            cameraSdk.setMute(ICameraP2P.PLAYMODE.PLAYBACK, muteState, null);
        }
    }

    @Override
    public void stopRecord() {
        cameraSdk.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // Cleared on failure too, so after either callback isRecording reports false.
                // Success posts 2020 with the SDK's data, failure 2020 with arg1 1.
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

    @Override
    public void generateCameraView(Object view) {
        cameraSdk.generateCameraView(view);
    }

    @Override
    public boolean isConnect() {
        return cameraSdk.isConnecting();
    }

    /**
     * Starts a fresh session token, then connects. If no p2p id is known yet, it only requests
     * camera info, and the caller must call again after the 2053 success message to connect. The
     * connect result arrives as 2033, with the SDK error code as obj on failure.
     */
    @Override
    public void connectCamera() {
        sessionToken = StatHelper.buildLogTag(device.getDevId());
        if (p2pId == null) {
            requestCameraInfo();
        } else {
            cameraSdk.connect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2033, 0));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, errCode));
                }
            }, p2pId, password, localKey, iceServers, device.getPv(), sessionToken);
        }
    }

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
            // Clearing the p2p id makes the next connectCamera fetch camera info again, and the
            // day cache is dropped along with the session. Both happen only when the SDK exists,
            // and without waiting for the disconnect callbacks.
            p2pId = null;
            timePiecesByDay.clear();
        }
    }

    /**
     * Calls the base handler first, then maps SDK notifications to handler messages. Session
     * errors and SD card events are handled only while the page is resumed; sleep events are
     * always handled.
     */
    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case SESSION:
                if (resumed) {
                    // A session event is posted as a failed connect (2033, arg1 1) carrying the
                    // error message.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, cameraNotifyModel.getErrorMsg()));
                }
                break;
            case SDCARD:
                if (resumed) {
                    handleSdcardEvent(cameraNotifyModel);
                }
                break;
            case SLEEP:
                handleSleepEvent(cameraNotifyModel);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on events whose extra value equals this instance's identity hash, so events tagged
     * for another instance are ignored. Status 1 posts a 2082 success with player.q() and status 2
     * a 2082 error; other statuses are dropped.
     */
    private void handleSleepEvent(CameraNotifyModel cameraNotifyModel) {
        if (cameraNotifyModel.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        switch (cameraNotifyModel.getStatus()) {
            case 1:
                resultSuccess(2082, player.q());
                break;
            case 2:
                resultError(2082, cameraNotifyModel.getErrorCode(), cameraNotifyModel.getErrorMsg());
                break;
        }
    }

    /**
     * For status events (2061) and format events (2063), status 1 maps to arg1 0 and any other
     * status to arg1 1; a failed format carries the error message. Progress events (2062) react
     * only to statuses 1 and 2 and ignore the rest.
     */
    private void handleSdcardEvent(CameraNotifyModel cameraNotifyModel) {
        switch (cameraNotifyModel.getSubAction()) {
            case SDCARD_STATUS:
                if (cameraNotifyModel.getStatus() == 1) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2061, 0, cameraNotifyModel.getPayload()));
                } else {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2061, 1, cameraNotifyModel.getPayload()));
                }
                break;
            case FORMAT:
                if (cameraNotifyModel.getStatus() == 1) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2063, 0));
                } else {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2063, 1, cameraNotifyModel.getErrorMsg()));
                }
                break;
            case PROGRESS:
                switch (cameraNotifyModel.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2062, 0, cameraNotifyModel.getPayload()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2062, 1, cameraNotifyModel.getErrorMsg()));
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Stores the month's record days under the SDK's current month key and posts 2035. The key
     * comes from cameraSdk, not from the year and month the query used.
     */
    private void parseMonthDays(String data) {
        MonthDays monthDays = JSONObject.parseObject(data, MonthDays.class);
        monthDaysByMonth.put(cameraSdk.getMonthKey(), monthDays.getDataDays());
        mHandler.sendEmptyMessage(2035);
    }


    /**
     * Both callbacks are empty, so playbackState does not change and no message is posted.
     */
    @Override
    public void stopPlayback() {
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
    public void formatSdCard() {
        player.d();
    }

    /**
     * Only a successful pause sets state 2 and posts 2026; a failed pause is silent.
     */
    @Override
    public void pausePlayback() {
        cameraSdk.pausePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 2;
                mHandler.sendEmptyMessage(2026);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    /**
     * Success posts 2025 with arg1 left at 0, the same code a started playback uses. Failure posts
     * 2025 with arg1 1 and the error code.
     */
    @Override
    public void resumePlayback() {
        cameraSdk.resumePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 1;
                mHandler.sendEmptyMessage(2025);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2025, 1, errCode));
            }
        });
    }

    /**
     * Looks up the recorded time slices for one day and passes the result to handleRecordInfo; a
     * failed query posts 2046. The load flag decides whether that response posts 2045.
     */
    @Override
    public void queryDayRecords(String day, boolean load) {
        this.loadMore = load;

        this.selectedDay = day;
        if (TextUtils.isEmpty(selectedDay)) {
            selectedDay = CalendarUtils.getCurrentDayString();
        }
        // CalendarManager splits the day string into year, month and day numbers for the SDK
        // query.
        int year = CalendarManager.getYear(selectedDay);
        int month = CalendarManager.getMonth(selectedDay);
        int day1 = CalendarManager.getDay(selectedDay);
        cameraSdk.queryRecordTimeSliceByDay(year, month, day1, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                handleRecordInfo(data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendEmptyMessage(2046);
            }
        });

    }

    @Override
    public void queryRecordDaysByMonth(int year, int month) {
        // Year and month are joined without padding, so 2024 and 3 give "20243". A cache hit needs
        // this to match the key that parseMonthDays stores from getMonthKey.
        String monthKey = String.valueOf(year) + month;
        if (monthDaysByMonth.containsKey(monthKey)) {
            // Cached months, successful fetches and failures all post 2035, so the receiver tells
            // them apart only by reading getRecordDaysByMonth.
            mHandler.sendEmptyMessage(2035);
        } else {
            cameraSdk.queryRecordDaysByMonth(year, month, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    parseMonthDays(data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendEmptyMessage(2035);
                }
            });
        }
    }

    @Override
    public void queryFormatProgress() {
        player.i();
    }


    @Override
    public String getSelectedDay() {
        return selectedDay;
    }

    @Override
    public Map<String, List<String>> getRecordDaysByMonth() {
        // Returns the map itself, not a copy, so callers see later additions.
        return monthDaysByMonth;
    }

    /**
     * Sets the current piece and its start time before updateNextIndex, which matches on
     * currentStartTime, then starts playback over the piece's start, end and play time. The first
     * callback reports the start as 2025; the second reports the finish.
     */
    @Override
    public void playTimePieceFromStart(final TimePieceBean piece) {
        currentStartTime = piece.getStartTime();
        currentTimePiece = piece;
        updateNextIndex();

        cameraSdk.startPlayBack(piece.getStartTime(), piece.getEndTime(), piece.getPlayTime(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 1;
                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2025, data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2025, 1, errCode));
            }
        }, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // FragmentEnd posts 2044 with the piece's end time; any other finish data sets
                // state 3 and posts 2040.
                if ("FragmentEnd".equals(data)) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2044, 0, piece.getEndTime()));
                } else {
                    playbackState = 3;
                    mHandler.sendEmptyMessage(2040);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

            }
        });
    }

    /**
     * Parses the day's record JSON and caches a non-empty item list under the SDK's current day
     * key. A zero count posts 2046, like a failed query, and leaves the cache as it was.
     */
    private void handleRecordInfo(Object data) {
        RecordInfoBean recordInfoBean = JSONObject.parseObject(data.toString(), RecordInfoBean.class);
        if (recordInfoBean.getCount() != 0) {
            List<TimePieceBean> pieces = recordInfoBean.getItems();
            if (pieces != null && pieces.size() != 0) {
                timePiecesByDay.put(cameraSdk.getDayKey(), pieces);
            }
            if (loadMore) {
                mHandler.sendEmptyMessage(2045);
            }
            // Set true after each nonzero-count response; queryDayRecords overwrites it with its
            // own argument before the next query.
            this.loadMore = true;
        } else {
            mHandler.sendEmptyMessage(2046);
        }
    }


    @Override
    public List<TimePieceBean> getTimePieces(String dayKey) {
        // Returns null for a day that has no cached pieces.
        return timePiecesByDay.get(dayKey);
    }

    /**
     * Same flow as playTimePieceFromStart, with a guard first: when there is neither a current
     * piece nor a new one, it posts a 2039 error and returns.
     */
    @Override
    public void playTimePiece(final TimePieceBean timePieceBean) {
        if (currentTimePiece == null && timePieceBean == null) {
            resultError(2039, "", "play error");
            return;
        }

        currentStartTime = timePieceBean.getStartTime();
        currentTimePiece = timePieceBean;
        updateNextIndex();

        cameraSdk.startPlayBack(timePieceBean.getStartTime(), timePieceBean.getEndTime(), timePieceBean.getPlayTime(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 1;
                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2025, data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2025, 1, errCode));
            }
        }, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if ("FragmentEnd".equals(data)) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2044, 0, timePieceBean.getEndTime()));
                } else {
                    playbackState = 3;
                    mHandler.sendEmptyMessage(2040);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

            }
        });
    }

    @Override
    public TimePieceBean getCurrentTimePiece() {
        return currentTimePiece;
    }

    @Override
    public void clearCurrentTimePiece() {
        currentTimePiece = null;
    }

    /**
     * True once any day has pieces cached, not just the selected day.
     */
    @Override
    public boolean hasTimePieces() {
        return timePiecesByDay != null && !timePiecesByDay.isEmpty();
    }

    /**
     * Finds the current piece by start time in the list for the SDK's current day key and stores
     * the index after it. Start times [100, 200, 300] with current 200 give 2, and the last piece
     * gives the list size. With no current piece, no list or no match, the previous index is kept.
     */
    private void updateNextIndex() {
        if (currentTimePiece == null) {
            return;
        }

        List<TimePieceBean> timePieceBeans = timePiecesByDay.get(cameraSdk.getDayKey());
        if (timePieceBeans == null || timePieceBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < timePieceBeans.size(); i++) {
            if (timePieceBeans.get(i).getStartTime() == currentStartTime) {
                nextTimePieceIndex = i + 1;
                break;
            }
        }
        L.d("CameraPanelModel", "nextTimePieceListIndexOf " + nextTimePieceIndex);
    }

    @Override
    public int i_() {
        return nextTimePieceIndex;
    }

    @Override
    public void snapshot(String fileName) {
        // Uses the stored play mode, which setPlayMode changes; success posts 2017 with the SDK's
        // data.
        cameraSdk.snapshot(fileName, mContext, playMode, new OperationDelegateCallBack() {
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

    @Override
    public void startRecord(String folder, String fileName) {
        // Success sets the recording flag and posts 2019. Failure clears it and posts 2018,
        // separate codes where the stop path shares one.
        cameraSdk.startRecordLocalMp4(folder, fileName, mContext, new OperationDelegateCallBack() {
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

    @Override
    public boolean isSleeping() {
        return player.q();
    }

    @Override
    public void setSleepMode(boolean pause) {
        player.e(pause);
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
    public void setPlayMode(ICameraP2P.PLAYMODE playMode) {
        this.playMode = playMode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static current piece is cleared here because it outlives the instance.
        currentTimePiece = null;
        if (cameraBusiness != null) {
            cameraBusiness.onDestroy();
        }
    }

    @Override
    public boolean isPageResumed() {
        return resumed;
    }

    @Override
    public void releaseP2P() {
        // Destroys the P2P object held by P2PCameraHolder; the cameraSdk field was fetched at
        // construction and is not reset here.
        P2PCameraHolder.destroyP2P();
    }
}
