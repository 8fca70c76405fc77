/*
 * Drives cloud-storage playback for one device through a chain of callbacks. The constructor
 * either asks the shared cache manager to load the cloud service or, if one is already served,
 * goes straight to onCloudReady, which creates the cloud device and loads the cloud days. The UI
 * then queries a day's event ranges and its timeline pieces; the first piece becomes current, its
 * prefixes are turned into tags, the tags are configured on the player (playState 2), authority is
 * loaded, and playCloudVideo can start. Each outcome reaches the UI as a handler message, usually
 * with arg1 0 on success and 1 on failure, and playState follows the codes listed on its field.
 * The listening flag, set by resume and cleared by stopPlayback, gates queries and playback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.CalendarUtils;
import com.tuya.smart.ipc.cloud.panel.cache.CameraCloudCacheManager;
import com.tuya.smart.ipc.cloud.panel.model.ICameraCloudModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CloudCameraModel extends BaseCameraModel3 implements CameraCloudCacheManager.ICloudCacheManagerCallback, ICameraCloudModel {

    /**
     * These three lists are static, so every instance shares them. The query callbacks clear the
     * old list and then replace the reference, so a list handed out earlier by getTimePieces or
     * getTimeRanges is emptied and no longer tracks new results.
     */
    private static List<TimePieceBean> timePieces = new ArrayList<>();
    private static List<TimeRangeBean> timeRanges = new ArrayList<>();
    /**
     * Holds the prefix of each entry in timePieces, in the same order, and is sent as a JSON array
     * to getPrefixes.
     */
    private static List<Integer> timePieceIds = new ArrayList<>();

    /**
     * Nothing in this class changes this value, so queryDayData always requests page 0.
     */
    private int rangePageIndex = 0;
    // -1 出错, 0 未开始, 1 切换中, 2 就绪, 3 播放中, 4 暂停, 5 结束
    private int playState = 0;
    private boolean recording;
    private boolean paused;
    private CloudDayBean selectedDay;
    private TimePieceBean currentTimePiece;
    private CameraCloudCacheManager cacheManager;
    /**
     * Starts at 1 and is replaced only by the value the player reports after a successful
     * setCloudMute, so a failed toggle leaves it unchanged.
     */
    private int muteState = 1;
    /**
     * Set from each received frame and by setPlayTime, and reset to 0 by clearPlayback.
     */
    private long currentTimestamp;

    public CloudCameraModel(Context ctx, String devId, SafeHandler handler) {
        super(ctx, devId, handler);
        cacheManager = CameraCloudCacheManager.getInstance();
        // An empty served device id means the cloud service is not loaded yet, so this instance
        // registers to receive onCloudReady later; otherwise it assumes the service is ready and
        // continues at once.
        if (TextUtils.isEmpty(cacheManager.getServedDevId())) {
            registerCacheCallback();
        } else {
            onCloudReady();
        }
    }

    private void registerCacheCallback() {
        cacheManager.loadCloudService(device, this);
    }

    @Override
    public void onCloudReady() {
        // The cloud device is created in the app cache directory. Without a cached encrypt key,
        // the days are loaded for the default time zone and onCloudDaysLoaded posts 2072 later;
        // with a key, the cached data is reused and 2088 is posted immediately.
        if (cloudCamera == null) return;
        String dir = ServiceLocator.getAppContext().getCacheDir().getPath();
        cloudCamera.createCloudDevice(dir, device.getDevId());
        if (cacheManager.getEncryptKey() == null) {
            String timeZoneId = TimeZone.getDefault().getID();
            cacheManager.loadCloudDays(getDeviceId(), timeZoneId, this);
        } else {
            mHandler.sendEmptyMessage(2088);
        }
    }

    @Override
    public int getStatus() {
        return sdkProvider;
    }

    @Override
    public void setSelectedDayIndex(int selectedDayIndex) {
        // Out-of-range indexes are ignored. Otherwise exactly one day is marked, in place, on the
        // cache manager's list: with 3 days and index 1 the statuses become UN_SELECT, SELECT,
        // UN_SELECT.
        List<CloudDayBean> info = getCloudDays();
        if (selectedDayIndex < 0 || selectedDayIndex >= info.size())
            return;
        for (int i = 0; i < info.size(); i++) {
            info.get(i).setStatus(i == selectedDayIndex ? CloudDayBean.STATUS.SELECT : CloudDayBean.STATUS.UN_SELECT);
        }
    }

    @Override
    public void onCloudDaysLoaded(List<CloudDayBean> days) {
        // The days argument is not forwarded; receivers read the days through getCloudDays.
        mHandler.sendEmptyMessage(2072);
    }

    @Override
    public void onAuthorityLoaded(String playUrl) {
        // The play URL is not forwarded; only message 2075 with arg1 0 is posted.
        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2075, 0));
    }

    @Override
    public void notifyCloudTimeSelected(int value) {
        // Time and day selections share message 2100, with arg1 1 for a time and 0 for a day and
        // the value as the object.
        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2100, 1, value));
    }

    @Override
    public void notifyCloudDaySelected(int value) {
        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2100, 0, value));
    }

    private void configCloudTags(String tags) {
        if (cloudCamera == null) return;
        // On success the tags are accepted, playState becomes 2 (ready), and the returned data is
        // passed on to loadAuthority, which calls back onAuthorityLoaded. A failure changes no
        // state and posts nothing.
        cloudCamera.configCloudDataTags(tags, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playState = 2;
                saveCloudConfig(device.getDevId(), data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    private void saveCloudConfig(String devId, String data) {
        cacheManager.loadAuthority(devId, data, this);
    }

    @Override
    public void playCloudVideo(final int offset, int range, final boolean mute) {
        // Nothing happens unless listening is true. A missing current piece is reported as 2076
        // with arg1 1 and playState -1.
        if (!listening) return;
        TimePieceBean piece = currentTimePiece;
        if (piece == null) {
            playState = -1;
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2076, 1));
            return;
        }
        // When both offset and range are -1, play starts at the current piece's start; otherwise
        // offset is the start time in seconds and range is not used further.
        final int startTime = offset == -1 && range == -1 ? piece.getStartTime() : offset;
        // The start time is converted to milliseconds for getTodayEnd, the result is converted
        // back to seconds, and one is subtracted to give the end bound. For startTime 1000,
        // getTodayEnd receives 1000000.
        final int dayEndTime = (int) (CalendarUtils.getTodayEnd(startTime * 1000L) / 1000L) - 1;
        if (cloudCamera == null) return;
        // Unlike a missing piece, a missing player or missing authority JSON returns silently,
        // without a message or a state change.
        if (TextUtils.isEmpty(cacheManager.getAuthorityJson())) return;
        // The first callback reports whether playback started (2076); endedBack reports its end
        // (2079) and sets playState 5 on either outcome.
        final OperationCallBack subSucBack = new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object param) {
                playState = 3;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2076, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object param) {
                playState = -1;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2076, 1));
            }
        };
        final OperationCallBack endedBack = new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object param) {
                playState = 5;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2079, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object param) {
                playState = 5;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2079, 1));
            }
        };

        // The player call runs on a fresh thread and playState is set to 1 (switching) just before
        // it. The Observable never emits, so subscribe only triggers that work.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> subscriber) {
                playState = 1;
                cloudCamera.playCloudDataWithStartTime(startTime, dayEndTime, mute, cacheManager.getAuthorityJson(), cacheManager.getEncryptKey(), subSucBack, endedBack);
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

    @Override
    public void setCurrentDay(CloudDayBean day) {
        selectedDay = day;
    }

    @Override
    @SuppressLint("CheckResult")
    public void queryDayData(CloudDayBean day) {
        // Nothing is queried unless listening is true. Results arrive on an io thread because
        // there is no observeOn, and the handler carries them to its own thread.
        if (listening) {
            cloudRepository.queryEventTimeRange(device.getDevId(), String.valueOf(day.getCurrentStartDayTime()),
                    String.valueOf(day.getCurrentDayEndTime()), rangePageIndex, -1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject o) {
                            L.d("CameraCloudModel", "o  getTimeRange +++++ " + o);
                            int totalCount = o.getInteger("totalCount");
                            // A positive totalCount replaces timeRanges with the parsed "datas"
                            // array and posts 2073 with arg1 0; a zero count posts arg1 -1; a
                            // request error posts arg1 1.
                            if (totalCount > 0) {
                                //返回成功且拿到列表
                                timeRanges.clear();
                                timeRanges = JSONArray.parseArray(o.getJSONArray("datas").toJSONString(), TimeRangeBean.class);
                                mHandler.sendEmptyMessage(2073);
                            } else {
                                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2073, -1));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2073, 1));
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryTimePieces(String startTime, String endTime) {
        // Nothing is queried unless listening is true. The timeline, the prefix lookup and the tag
        // configuration run one after another inside a single RxJava chain.
        if (listening) {
            // 1. 获取时间段内的时间线
            cloudRepository.getTimeline(device.getDevId(), startTime, endTime)
                    .observeOn(Schedulers.io())
                    .concatMap(new Function() {
                        @Override
                        public Object apply(Object o) {
                            timePieces.clear();
                            timePieces = JSONArray.parseArray(((JSONArray) o).toJSONString(), TimePieceBean.class);
                            L.d("CameraCloudModel", "o  getTimeLineInfo +++++ " + o);
                            // A non-empty timeline makes the first piece current, announces it
                            // with 2074, and chains to the prefix lookup. An empty or null result
                            // posts 2074 with a null object and returns an empty Observable, so no
                            // tags are configured.
                            if (null != timePieces && timePieces.size() > 0) {
                                // 2. 根据时间片前缀获取 tag
                                timePieceIds.clear();
                                for (int i = 0; i < timePieces.size(); i++) {
                                    timePieceIds.add(timePieces.get(i).getPrefix());
                                }
                                currentTimePiece = timePieces.get(0);
                                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2074, 0, timePieces.get(0)));
                                return cloudRepository.getPrefixes(device.getDevId(), JSON.toJSONString(timePieceIds));
                            }
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2074, 0, null));
                            return Observable.empty();
                        }
                    }).subscribe(
                    new Consumer() {
                        @Override
                        public void accept(Object o) {
                            //返回tag
                            L.d("CameraCloudModel", "o  configCloudDataTags +++++ " + o);
                            // Each value emitted by getPrefixes is treated as the tag string and
                            // continues the chain into configCloudTags.
                            configCloudTags((String) o);
                        }
                    },
                    new Consumer() {
                        @Override
                        public void accept(Object o) {
                            // An error anywhere in the chain, whether fetching the timeline,
                            // parsing it or looking up prefixes, ends up here as 2074 with arg1 1.
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2074, 1));
                        }
                    }
            );
        }
    }

    @Override
    public List<TimePieceBean> getTimePieces() {
        // Returns the shared static list itself, not a copy.
        return timePieces;
    }

    @Override
    public List<TimeRangeBean> getTimeRanges() {
        return timeRanges;
    }

    @Override
    public TimePieceBean getTimePiece() {
        return currentTimePiece;
    }

    @Override
    public void setTimePiece(TimePieceBean piece) {
        currentTimePiece = piece;
    }

    @Override
    public CloudDayBean getCurrentDay() {
        return selectedDay;
    }

    @Override
    public List<CloudDayBean> getCloudDays() {
        return cacheManager.getCloudDays();
    }

    @Override
    public void bindPlayerView(Object listener) {
        // Listeners that do not implement IRegistorIOTCListener are ignored without any message.
        if (cloudCamera == null || !(listener instanceof IRegistorIOTCListener)) return;
        cloudCamera.generateCloudCameraView((IRegistorIOTCListener) listener);
    }

    @Override
    public void startPlay() {
        // Resumes cloud playback. Success sets playState 3 and posts 2078 after 1500 ms; failure
        // sets -1 and posts nothing.
        if (cloudCamera == null) return;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> subscriber) {
                playState = 1;
                cloudCamera.resumePlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        playState = 3;
                        mHandler.sendEmptyMessageDelayed(2078, 1500);
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        playState = -1;
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe();
    }

    @Override
    public void resumePlay(final boolean pause) {
        // Pauses cloud playback. Only on success are the pause argument stored into paused (which
        // isPlaying returns), playState set to 4 and 2077 posted with the player's data.
        if (cloudCamera == null) return;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> subscriber) {
                playState = 1;
                cloudCamera.pausePlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        paused = pause;
                        playState = 4;
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2077, 0, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        playState = -1;
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe();
    }

    @Override
    public void stopPlay() {
        // Both outcomes end in playState 5 and post 2079, with arg1 telling success (0) from
        // failure (1).
        if (cloudCamera == null) return;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> subscriber) {
                playState = 1;
                cloudCamera.stopPlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        playState = 5;
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2079, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        playState = 5;
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2079, 1));
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe();
    }

    @Override
    public void startRecord() {
        if (cloudCamera == null) return;
        // The MP4 goes into the device's thumbnail directory and is named with the current time in
        // milliseconds. Success sets recording and posts 2019; failure clears it and posts 2018.
        cloudCamera.startRecordLocalMp4(StoragePaths.getThumbnailDir(getDeviceId()), String.valueOf(System.currentTimeMillis()), new OperationDelegateCallBack() {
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
    public void stopRecord() {
        if (cloudCamera == null) return;
        // Recording is cleared on either outcome; success posts 2020 with the player's data and
        // failure posts 2020 with arg1 1.
        cloudCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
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

    @Override
    public int getPlayState() {
        return playState;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public boolean isPlaying() {
        // Returns the flag that resumePlay stores after a successful pause.
        return paused;
    }

    @Override
    public void resume() {
        // Registering this model makes frames reach onReceiveFrameYUVData, which keeps
        // currentTimestamp up to date.
        listening = true;
        if (cloudCamera != null) cloudCamera.registorOnP2PCameraListener(CloudCameraModel.this);
    }

    @Override
    public void snapshot() {
        if (cloudCamera == null) return;
        // Success posts 2017 with the player's data and failure posts 2017 with arg1 1.
        cloudCamera.snapshot(StoragePaths.getCameraDir(getDeviceId()), new OperationDelegateCallBack() {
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
    public void toggleMute() {
        if (cloudCamera == null) return;
        // Requests the opposite of the current state: 1 becomes 0, and 0 or any other value
        // becomes 1.
        int mode = muteState == 1 ? 0 : 1;
        OperationDelegateCallBack delegate = new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                muteState = Integer.parseInt(data);
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2024, 0, muteState));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2024, 1));
            }
        };
        cloudCamera.setCloudMute(mode, delegate);
    }

    @Override
    public void releaseCamera() {
        // Forces mode 1 without a callback and leaves muteState untouched, so resetState can later
        // apply the remembered mode again.
        if (cloudCamera != null) cloudCamera.setCloudMute(1, null);
    }

    @Override
    public void resetState() {
        if (cloudCamera != null) cloudCamera.setCloudMute(muteState, null);
    }

    @Override
    public void stopPlayback() {
        listening = false;
        // Clears listening, so later queries and playCloudVideo calls do nothing until resume is
        // called.
        if (cloudCamera != null) cloudCamera.removeOnP2PCameraListener();
    }

    @Override
    public void onDestroy() {
        // The base class clears device and destroys the repository; here playState returns to 0
        // and the cloud camera is deinitialised. The shared cache manager is released only by
        // clearPlayback.
        super.onDestroy();
        playState = 0;
        if (cloudCamera != null) cloudCamera.deinitCloudCamera();
    }

    @Override
    public void clearPlayback() {
        if (cacheManager != null) cacheManager.release();
        currentTimestamp = 0;
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int nW, int uvW, long time, long cTs, long cOnlineTs, Object camera) {
        // The base class posts 2080 with the frame time; this override also records it for
        // getPlayTime.
        super.onReceiveFrameYUVData(sessionId, y, u, v, width, height, nW, uvW, time, cTs, cOnlineTs, camera);
        currentTimestamp = time;
    }

    @Override
    public void setPlayTime(long time) {
        this.currentTimestamp = time;
    }

    @Override
    public long getPlayTime() {
        return currentTimestamp;
    }

    @Override
    public void getCloudStorageUrl() {
        // Failure posts 2092 with arg1 1.
        cacheManager.getCloudStorageUrl(new CameraCloudCacheManager.ICloudStorageUrlCallback() {
            @Override
            public void onFailure(String url) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2092, 1));
            }

            @Override
            public void onSuccess(String url) {
                // Builds the query from the gateway-aware uuid (used for both instanceId and
                // deviceId), the default language code, a fixed serveType and the current home id,
                // with no URL encoding. For URL "u" and language "en" the result is
                // "u?instanceId=X&deviceId=X&lang=en&serveType=cloud_storage&homeId=H".
                String queryBuilder = "?" + "instanceId=" + getDeviceUuid()
                        + "&deviceId=" + getDeviceUuid()
                        + "&lang=" + Locale.getDefault().getLanguage()
                        + "&serveType=cloud_storage&homeId=" + FamilyManager.getInstance().getCurrentHomeId();
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2092, 0, url + queryBuilder));
            }
        });
    }

    @Override
    public void setTimeRanges(List<TimeRangeBean> list) {

    }

    @Override
    public void onAuthorityFailed(String s) {

    }

    @Override
    public void onReceiveAudioBufferData(int i, int i1, int i2, long l, long l1, long l2) {

    }
}
