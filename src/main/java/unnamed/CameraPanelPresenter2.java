/*
 * Drives a camera panel screen by turning user actions (play, day navigation, talk, PTZ,
 * orientation) into calls on a CameraPanelModel2 and turning the numbered Handler messages that
 * model posts back into view updates. The model is built with this presenter's mHandler, so its
 * asynchronous results arrive in handleMessage, which dispatches on msg.what to small private
 * handlers. Shared state is the landscape flag, which gates the delayed 9012 message that hides
 * the control bar, and the self-repeating 2036 message that ticks the local recording timer.
 * Teardown in onDestroy disconnects the model before destroying it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.CalendarUtils;
import com.tuya.smart.camera.whitepanel.R;
import com.tuya.smart.camera.whitepanel.model.ITYCameraPanelModel;
import com.tuya.smart.camera.whitepanel.view.ITYCameraPanelView;
import com.tuya.smart.utils.DialogUtil;

import java.util.List;

/**
 * Overrides BasePresenter.handleMessage, and every message it handles is passed on to the
 * superclass afterwards.
 */
public class CameraPanelPresenter2 extends BasePresenter {

    private ITYCameraPanelView view;
    private Context context;
    private ITYCameraPanelModel model;
    /**
     * Starts false and changes only when the runnable posted by onConfigChanged runs;
     * toggleControls and scheduleHideControls do nothing while it is false.
     */
    private boolean landscape = false;

    public CameraPanelPresenter2(Context context, String mDevId, ITYCameraPanelView view) {
        super(context);
        this.context = context;
        this.view = view;
        // Passing mHandler is what links the model's asynchronous results back to handleMessage.
        this.model = new CameraPanelModel2(context, mHandler, mDevId);
    }

    public String getDevId() {
        return model.getDevId();
    }

    public String getDeviceName() {
        return model.getDeviceName();
    }

    /**
     * Offline devices get the offline view and never reach openDeviceDetail.
     */
    public void checkOnlineAndPlay() {
        if (model.inOnline()) {
            openDeviceDetail();
        } else {
            view.showDeviceOffline();
        }
    }

    /**
     * Shared devices return early, so only non-shared devices open the detail screen.
     */
    public void openDeviceDetail() {
        if (model.isShare()) {
            return;
        }
        DeviceDetailLauncher.launch(context, model.getDevId());
    }

    /**
     * Returns true only when the device is online, supported and its call-mode value parses to 0,
     * after showing the sleep view; for example "0" shows sleep and returns true, "1" returns
     * false. The value is cast to String and parsed, so a non-String value throws
     * ClassCastException and a non-numeric one throws NumberFormatException.
     */
    public boolean handleSleepState() {
        if (model.inOnline()&&model.isSupported()) {
            int value = Integer.parseInt((String) model.getCallModeValue());

            if (value == 0) {
                view.showDeviceSleep();
                return true;
            }
        }
        return false;
    }

    public boolean isCameraInitialized() {
        return model.isInitCamera();
    }

    /**
     * The status-0 tip shown here is replaced later when message 2025 reaches onPlaybackReady and
     * calls showStatusTip(1, "").
     */
    public void playTimePiece(TimePieceBean timePieceBean) {
        view.showStatusTip(0, context.getResources().getString(R.string.ipc_status_stream));
        model.playTimePiece(timePieceBean);
    }

    /**
     * Acts only in live mode with no playback active and online status; each direction is
     * forwarded as the same constant, and any value without a case is ignored.
     */
    public void onPtzDirection(CameraEventListener direction) {
        boolean condition = ICameraP2P.PLAYMODE.LIVE == getPlayMode();
        if (condition && !model.isPlaybackActive() && model.isOnlineStatus()) {
            switch (direction) {
                case LEFT:
                    model.setPlayerCallback(CameraEventListener.LEFT);
                    break;
                case RIGHT:
                    model.setPlayerCallback(CameraEventListener.RIGHT);
                    break;
                case UP:
                    model.setPlayerCallback(CameraEventListener.UP);
                    break;
                case DOWN:
                    model.setPlayerCallback(CameraEventListener.DOWN);
                    break;
            }
        }
    }

    /**
     * No-op unless the model reports online status.
     */
    public void stopPtzMove() {
        if (model.isOnlineStatus()) {
            model.stopLive();
        }
    }

    /**
     * Forwards dx and dy to model.queryRecordDaysByMonth, the same call ptzStep makes.
     */
    public void ptzMove(int dx, int dy, boolean async) {
        model.queryRecordDaysByMonth(dx, dy);
    }

    public void selectDate(int year, int month, int day) {
        view.showStatusTip(0, context.getResources().getString(R.string.ipc_status_stream));

        // The day key is the year followed by zeroPad(month) and zeroPad(day) with no separators.
        String date = year + TimeFormatUtils.zeroPad(month) + TimeFormatUtils.zeroPad(day);
        model.queryRecordsByDay(date);
        // The title is rebuilt from model.getSelectedDate after the query, so it shows whatever
        // day the model stored rather than the raw arguments.
        String yearMonth = CalendarUtils.parseDay(model.getSelectedDate());
        view.setPanelTitle(yearMonth);
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void cancelHideControls() {
        // Removes any queued 9012 so the control bar is not hidden by an earlier schedule.
        mHandler.removeMessages(9012);
    }

    public void scheduleHideControls() {
        if (landscape) {
            // Uses a 1 s delay, shorter than the 3 s used by toggleControls and onConfigChanged.
            mHandler.sendEmptyMessageDelayed(9012, 1000);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message before the switch, so the hideLoading calls inside individual
        // cases repeat it; codes with no case get only this call and the superclass handling.
        view.hideLoading();
        switch (msg.what) {
            // 1025 is the delayed follow-up that the 2062 and 2063 branches post.
            case 1025:
                model.stopDeviceCaptureAll();
                break;

            case 1999:
                // 1999 is treated as no data, so onDeviceInfoLoaded clears the Wi-Fi signal
                // display.
                onDeviceInfoLoaded(null);
                break;

            case 2000:
                onDeviceInfoLoaded(msg);
                break;

            case 2001:
            case 2003:
                onStatusText(msg);
                break;

            case 2002:
            case 2004:
                onProgressText(msg);
                break;

            case 2017:
                onToastResult(msg);
                break;

            case 2018:
                view.hideLoading();
                view.showToast(R.string.fail);
                view.showRecordStopped();
                // Removing 2036 ends the once-a-second recording timer loop.
                mHandler.removeMessages(2036);
                break;

            case 2019:
                view.hideLoading();
                view.showRecordStarted(getPlayMode());
                // Starts the timer loop; the first 2036 tick comes after 1 s and each tick
                // re-posts the next.
                mHandler.sendEmptyMessageDelayed(2036, 1000);
                break;

            case 2020:
                view.hideLoading();
                model.stopLocalRecord();
                view.showRecordStopped();
                mHandler.removeMessages(2036);
                // arg1 0 gives the saved toast; any other value gives the record-failed toast.
                boolean saved = msg.arg1 == 0;
                if (saved) {
                    view.showToast(R.string.pps_video_saved);
                } else {
                    view.showToast(R.string.ipc_errmsg_record_failed);
                }
                break;

            case 2021:
                view.updateTalkState(false);
                view.showToast(R.string.fail);
                break;

            case 2022:
                view.updateTalkState(true);
                view.showToast(R.string.success);
                break;

            case 2023:
                view.updateTalkState(false);
                break;

            case 2024:
                onSeekResult(msg);
                break;

            case 2025:
                onPlaybackReady(msg);
                break;

            case 2026:
                // Only playback state 1 counts as playing; every other value shows the paused
                // state.
                boolean playing = model.getPlaybackState() == 1;
                view.updatePlaybackState(playing);
                break;

            case 2027:
                onMonitorReady(msg);
                break;

            case 2030:
                onLiveReady(msg);
                break;

            case 2033:
                onConnectCheck(msg);
                break;

            case 2035:
                view.showRecordDays(model.getDayRecords());
                break;

            case 2036:
                // Each tick re-posts itself 1 s later, and only the 2018 and 2020 cases remove it,
                // so the loop keeps running until one of them arrives.
                model.resumeLocalRecord();
                view.showRecordTime(model.getLocalRecordPath());
                mHandler.sendEmptyMessageDelayed(2036, 1000);
                break;

            case 2040:
                onVideoEnd(msg);
                break;

            case 2041:
                onPayMonitorResult(msg);
                break;

            case 2045:
                onTimePieceListLoaded(msg);
                break;

            case 2046:
                onNoRecordsToday(msg);
                break;

            case 2052:
                view.showStatusTip(1, "");
                break;

            case 2053:
                onCameraInfoResult(msg);
                break;

            case 2054:
                onSetProgress(msg);
                break;

            case 2055:
                view.showTipWithButton(-1, -1);
                view.setPanelTitle(getDeviceName());
                view.onBackToLive();
                view.showStatusTip(0, context.getString(R.string.ipc_status_stream));
                break;

            case 2056:
                view.showConnectFailed(R.string.ipc_status_stream_failed);
                break;

            case 2057:
                view.setPanelTitle(CalendarUtils.parseDay(model.getSelectedDate()));
                view.showStatusTip(0, context.getString(R.string.ipc_status_stream));
                break;

            case 2058:
                model.getVideoClarity();
                break;

            case 2061:
                // msg.obj must be an Integer; a null or other type fails on the cast.
                int value = (Integer) msg.obj;
                view.showTipWithButton(-1, value);
                break;

            case 2062:
                onFormatResult(msg);
                break;

            case 2063:
                // arg1 1 shows msg.obj as a long toast, so obj must be a String there; any other
                // arg1 schedules 1025 after 1 s.
                if (msg.arg1 == 1) {
                    ToastUtil2.showLongToast(context, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(1025, 1000);
                }
                break;

            case 2070:
                updateLiveTitle();
                break;

            case 2099:
                onStreamConnected(msg);
                break;

            case 3010:
                onUpgradeInfo(msg);
                break;

            case 9012:
                // Reached from the delayed posts in toggleControls, scheduleHideControls and
                // onConfigChanged.
                view.showControlBar(false);
                break;

        }
        // Always delegates, whether or not a case matched.
        return super.handleMessage(msg);
    }

    private void onStreamConnected(Message msg) {
        if (model != null) {
            // arg1 0 calls model.connect again; any other value shows the connect-failed state.
            if (msg.arg1 == 0) {
                model.connect();
            } else {
                view.showConnectFailed(R.string.ipc_errmsg_stream_connectfail);
            }
        }
    }

    private void onUpgradeInfo(Message msg) {
        Object temp = msg.obj;
        // msg.obj must be a Result whose obj is an UpgradeInfoBean, otherwise the cast throws;
        // only upgrade status 1 shows the prompt.
        UpgradeInfoBean upgradeInfo = (UpgradeInfoBean) ((Result) temp).obj;
        if (upgradeInfo != null && upgradeInfo.getUpgradeStatus() == 1) {
            String version = upgradeInfo.getVersion();
            view.showFirmwareUpgrade(version, upgradeInfo);
        }
    }

    private void onNoRecordsToday(Message msg) {
        model.stopPlayBack();
        view.showTipWithButton(R.string.ipc_playback_no_records_today, -1);
    }

    private void onStatusText(Message msg) {
        // Temperature updates are dropped while a local recording is running.
        if (model.isRecording()) {
            return;
        }
        if (msg == null) {
            view.showTemperature(null);
        } else {
            Result obj = (Result) msg.obj;
            // String.valueOf turns a null inner obj into the text "null" before formatting.
            String temprature = CameraPanelConstants.formatTemperature(context, String.valueOf(obj.getObj()));
            view.showTemperature(temprature);

        }
    }

    private void onProgressText(Message msg) {
        // Humidity updates are dropped while a local recording is running.
        if (model.isRecording()) {
            return;
        }

        if (msg == null) {
            view.showHumidity(null);
        } else {
            Result obj = (Result) msg.obj;
            String text = String.valueOf(obj.getObj());
            // A reading of "0%" is shown as "--" for both humidity and temperature, while "45%" is
            // shown unchanged.
            if ("0%".equals(text)) {
                text = "--";
                view.showTemperature("--");
            }
            view.showHumidity(text);

        }
    }

    private void onFormatResult(Message msg) {
        // On arg1 0, progress 0 to 99 checks again after 1 s, 100 or more toasts success, and
        // negative toasts failure; for example 40 re-posts 1025, 100 toasts success, -1 toasts
        // fail. Any other arg1 retries after 3 s.
        if (msg.arg1 == 0) {
            // A null obj becomes "null" and makes parseInt throw NumberFormatException.
            int progress = Integer.parseInt(String.valueOf(msg.obj));
            if (progress >= 0 && progress < 100) {
                mHandler.sendEmptyMessageDelayed(1025, 1000);
            } else {
                ToastUtil2.showLongToast(context, progress < 0 ? R.string.fail : R.string.pps_format_succeed);
            }
        } else {
            mHandler.sendEmptyMessageDelayed(1025, 3000);
        }
    }

    public void toggleRecord() {
        model.toggleClarity();
    }

    private void onDeviceInfoLoaded(Message msg) {
        // A null message or obj clears the display, but a Result whose inner obj is null leaves
        // the current value unchanged.
        if (msg == null || msg.obj == null) {
            view.showWifiSignal(null);
        } else {
            Result result = (Result) msg.obj;
            if (result.getObj() != null) {
                String wifi = String.valueOf(result.getObj());
                view.showWifiSignal(wifi);
            }
        }
    }

    private void onVideoEnd(Message msg) {
        // Only arg1 0 acts; an active local recording is stopped through the callback path before
        // the finished state is shown.
        if (msg.arg1 == 0) {
            if (model.isRecording()) {
                model.stopLocalRecordCallback();
            }
            view.onPlaybackFinished(R.string.ipc_video_end);
        }
    }

    public int getSdkProvider() {
        return model.getSdkProvider();
    }

    public ICameraP2P.PLAYMODE getPlayMode() {
        return model.getPlayMode();
    }

    public void startPlay() {
        // Without a connection this goes through startConnect, and the outcome returns later
        // through handler messages; with one it starts preview in live mode or lets the model
        // choose a time piece by passing null.
        if (!model.isConnect()) {
            startConnect();
        } else {
            view.showStatusTip(0, context.getResources().getString(R.string.ipc_status_stream));
            if (getPlayMode() == ICameraP2P.PLAYMODE.LIVE) {
                model.startPreview();
            } else {
                model.playSelectedTimePiece((TimePieceBean) null);
            }
        }
    }

    public void toggleControls() {
        if (landscape) {
            // The bar is frozen while recording. Each toggle removes the queued 9012 before
            // posting a new one, so at most one hide is pending and the 3 s count restarts.
            if (!model.isRecording()) {
                view.showControlBar(!view.isControlBarShown());
                mHandler.removeMessages(9012);
                mHandler.sendEmptyMessageDelayed(9012, 3000);
            }
        }
    }

    private void onLiveReady(Message msg) {
        // arg1 0 clears the tip and marks the stream as playing; anything else shows the
        // stream-failed tip with its button.
        if (msg.arg1 == 0) { //播放
            view.showStatusTip(1, "");
            view.onVideoStreamReady();
            view.updatePlaybackState(true);
        } else {
            view.showTipWithButton(R.string.ipc_status_stream_failed, -1);
        }
    }

    private void onPlaybackReady(Message msg) {
        if (msg.arg1 == 0) {
            view.showStatusTip(1, "");
            view.onVideoStreamReady();
            view.updatePlaybackState(true);
            // Restores the playback mute level for the current mode before the time pieces are
            // drawn.
            model.setMuteForModeLevel(model.getPlayMode(), model.getPlaybackMute());
            // Reads the static selectedTimePiece, which must be non-null here; the play time is
            // multiplied by 1000L as a long, so 90 becomes 90000 without int overflow.
            view.showTimePieces(model.getTimePieces(), CameraPanelModel2.selectedTimePiece.getPlayTime()*1000L);
        } else {
            view.showTipWithButton(R.string.ipc_status_stream_failed, -1);
        }
    }

    private void onMonitorReady(Message msg) {
        // Same success and failure handling as onLiveReady.
        if (msg.arg1 == 0) {
            view.showStatusTip(1, "");
            view.onVideoStreamReady();
            view.updatePlaybackState(true);
        } else {
            view.showTipWithButton(R.string.ipc_status_stream_failed, -1);
        }
    }

    private void onToastResult(Message msg) {
        view.hideLoading();
        if (msg.arg1 == 0) {
            view.showToast(R.string.success);
        } else {
            view.showToast(R.string.fail);
        }
    }

    private void onTimePieceListLoaded(Message msg) {
        List<TimePieceBean> timeData = model.getTimePieces();
        // Always plays the first piece; an empty list throws IndexOutOfBoundsException.
        model.playSelectedTimePiece(timeData.get(0));
    }

    private void onConnectCheck(Message msg) {
        // On success continues straight into preview for live mode, or reloads the selected day's
        // records for playback.
        if (model.isConnect()) {
            L.d("TYCameraPanelPresenter", "p2p connect success");
            view.showStatusTip(0, context.getResources().getString(R.string.ipc_status_stream));
            if (getPlayMode() == ICameraP2P.PLAYMODE.LIVE) {
                model.startPreview();
            } else {
                model.queryRecordsByDay(model.getSelectedDate());
            }
        } else {
            L.d("TYCameraPanelPresenter", "p2p connect failure");
            view.showConnectFailed(R.string.ipc_errmsg_stream_connectfail);
        }
    }

    private void onSeekResult(Message msg) {
        if (msg.arg1 == 0) {
            // msg.obj must be an Integer; the second argument is true only in live mode.
            int progress = (int) msg.obj;

            if (getPlayMode() == ICameraP2P.PLAYMODE.LIVE) {
                view.updateMuteState(progress, true);
            } else {
                view.updateMuteState(progress, false);
            }
        } else {
            view.showToast(R.string.fail);

        }
    }

    private void onSetProgress(Message msg) {
        if (msg.arg1 == 0) {
            // msg.obj must be an Integer holding the clarity value.
            int progress = (int) msg.obj;
            view.updateClarity(progress);
        } else {
            view.showToast(R.string.fail);
        }
    }

    public void onRecordClick() {
        // Acts as a toggle: an active talk is stopped, otherwise talk starts only if record-audio
        // permission is available.
        if (model.isTalking()) {
            model.stopAudioTalk();
        } else {
            boolean granted = Permissions.isRecordAudioAvailable();
            if (granted) {
                model.startAudioTalk();
                // With call mode 1 and mute not enabled, setMuteForMode is applied for the current
                // play mode after talk starts.
                if (model.getCallMode2() == 1) {
                    if (!model.isMuteEnabled()) {
                        model.setMuteForMode(getPlayMode());
                    }
                }
            } else {
                ToastUtil2.showLongToast(context, R.string.pps_not_recording);
            }
        }

    }

    private void updateLiveTitle() {
        if (getPlayMode() == ICameraP2P.PLAYMODE.LIVE) {
            view.setPanelTitle(getDeviceName());
        }
    }

    public void ptzStep(int dx, int dy) {
        model.queryRecordDaysByMonth(dx, dy);
    }

    public void resumeStream() {
        model.pauseCapture();
    }

    private void resetPlayback() {
        model.stopDeviceCapture();
    }

    private void onPayMonitorResult(Message msg) {
        if (msg.arg1 == 0) {
            L.d("TYCameraPanelPresenter", "payMonitor success");
            // On success the view returns to live, a 2058 clarity request is queued, capture is
            // stopped and the live mute level is restored before the readings are refreshed.
            view.showStatusTip(1, "");
            view.onBackToLive();
            sendStatusRefresh();
            resetPlayback();
            model.setMuteForModeLevel(model.getPlayMode(), model.getLiveMute());
            refreshStatus();
        } else {
            L.d("TYCameraPanelPresenter", "payMonitor failure");
            view.showConnectFailed(R.string.ipc_status_stream_failed);
        }
    }

    private void refreshStatus() {
        // Requests both readings; the results come back as messages routed to onStatusText and
        // onProgressText.
        model.getTemperature();
        model.getHumidity();
    }

    public void togglePlayback() {
        // State 1 pauses; any other state resumes.
        boolean isPlaying = model.getPlaybackState() == 1;
        if (isPlaying) {
            model.pausePlayBack();
        } else {
            model.resumePlayBack();
        }
    }

    public void previousDay() {
        // While recording, a confirm dialog appears instead of changing day; confirming only stops
        // the recording, so the user must tap again to move.
        if (model.isRecording()) {
            DialogUtil.createDialog(context, context.getString(R.string.point_out),
                    context.getString(R.string.pps_video_shift_tip),
                    context.getString(R.string.Confirm), context.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // positive button
                            if (which == -1) {
                                model.stopLocalRecordCallback();
                            }
                        }
                    }).show();
        } else {
            String lastDay = CalendarUtils.preDay(model.getSelectedDate());
            model.queryRecordsByDay(lastDay);

            // The array is read as year, month and day in that order.
            int[] yearMonthDay = CalendarUtils.getCurrentDateArray(lastDay);

            view.showSelectedDate(yearMonthDay[0], yearMonthDay[1], yearMonthDay[2]);
            String yearMonth = CalendarUtils.parseDay(model.getSelectedDate());
            view.setPanelTitle(yearMonth);
        }
    }

    public void nextDay() {
        if (model.isRecording()) {
            DialogUtil.createDialog(context, context.getString(R.string.point_out),
                    context.getString(R.string.pps_video_shift_tip),
                    context.getString(R.string.Confirm), context.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // positive button
                            if (which == -1) {
                                model.stopLocalRecordCallback();
                            }
                        }
                    }).show();
        } else {
            // A null from CalendarUtils.nextDay leads to the over-date toast instead of a query.
            String nextDay = CalendarUtils.nextDay(model.getSelectedDate());
            if (nextDay != null) {
                model.queryRecordsByDay(nextDay);

                int[] yearMonthDay = CalendarUtils.getCurrentDateArray(nextDay);
                view.showSelectedDate(yearMonthDay[0], yearMonthDay[1], yearMonthDay[2]);
                String yearMonth = CalendarUtils.parseDay(model.getSelectedDate());
                view.setPanelTitle(yearMonth);
            } else {
                view.showToast(R.string.ipc_errmsg_overdate);
            }
        }
    }

    public void restartPlayback() {
        // Talk is stopped first only when call mode is 1, mute is enabled and talk is active;
        // setMuteForMode then runs in every case.
        if (model.getCallMode2() == 1) {
            if (model.isMuteEnabled()) {
                if (model.isTalking()) {
                    model.stopAudioTalk();
                }
            }
        }
        model.setMuteForMode(getPlayMode());
    }

    private void onCameraInfoResult(Message msg) {
        // Only failures act; a zero arg1 is ignored.
        if (msg.arg1 != 0) {
            L.d("TYCameraPanelPresenter", "getCameraInfo failure");
            view.showConnectFailed(R.string.ipc_errmsg_stream_connectfail);
        }
    }

    public void startConnect() {
        view.showStatusTip(0, context.getResources().getString(R.string.ipc_errmsg_stream_connect));
        // The status tip is shown before connecting so the user sees progress while the connection
        // is pending.
        model.connect();
    }

    public void sendStatusRefresh() {
        // Queued rather than called directly, so the clarity request runs after the current
        // message finishes.
        mHandler.sendEmptyMessage(2058);
    }

    public void updateData(Object object) {
        model.generateView(object);
    }

    public void stopPlayback() {
        model.disconnect();
    }

    public void startLive() {
        model.startPreview();
    }

    public void onConfigChanged(final Configuration newConfig) {
        // Posted to mHandler, so the view update and the landscape change run after the current
        // message. Landscape schedules a hide in 3 s and portrait cancels any pending hide.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
                view.updateScreenOrientation(portrait);
                landscape = !portrait;

                if (landscape) {
                    mHandler.sendEmptyMessageDelayed(9012, 3000);
                } else {
                    mHandler.removeMessages(9012);
                }
            }
        });
    }

    public void resumePlayback() {
        // model.onResume runs before any checks. Live mode with a connection restarts preview;
        // without one it requests camera info, whose failure arrives as 2053.
        model.onResume();
        if (model.inOnline()) {
            if (getPlayMode() == ICameraP2P.PLAYMODE.LIVE) {
                if (model.isConnect()) {
                    startLive();
                } else {
                    view.showStatusTip(0, context.getResources().getString(R.string.ipc_errmsg_stream_connect));
                    model.requestCameraInfo();
                }
            } else { //当前模式时回放模式
                if (model.isConnect()) {
                    // The model's getVolume value is passed to the tip as its second argument;
                    // only 1 continues to the records query for the selected day.
                    int visibility = model.getVolume();
                    view.showTipWithButton(-1, visibility);
                    if (1 == visibility) {
                        view.showStatusTip(0, context.getResources().getString(R.string.ipc_status_stream));
                        model.queryRecordsByDay(model.getSelectedDate());
                    }
                } else {
                    view.showTipWithButton(R.string.ipc_errmsg_stream_connectfail, -1);
                }
            }
        } else {
            view.showDeviceOffline();
        }
    }

    public void onPauseCheck() {
        // Recording is stopped before talk, preview and playback, so it ends while the stream is
        // still up; playback is stopped only when its state is non-zero.
        model.onPause();
        if (model.isRecording()) {
            model.stopLocalRecordCallback();
        }
        if (!model.isMuteEnabled()) {
            model.setMuteForMode(getPlayMode());
        }
        if (model.isTalking()) {
            model.stopAudioTalk();
        }
        if (model.isPreviewing()) {
            model.stopPreview();
        }
        if (model.getPlaybackState() != 0) {
            model.stopPlayBack();
        }
    }

    @Override
    public void onDestroy() {
        // Disconnects before model.onDestroy, and the superclass is torn down last.
        stopPlayback();
        model.onDestroy();
        super.onDestroy();
    }

    public boolean isPtzActive() {
        return model.isOnlineStatus();
    }

    public boolean isShiftPending() {
        // Reports whether a local recording is running, the same check previousDay and nextDay use
        // before changing day.
        return model.isRecording();
    }

    public void clearShiftPending() {
        // Same stop call as the dialog's positive button in previousDay and nextDay.
        model.stopLocalRecordCallback();
    }

}
