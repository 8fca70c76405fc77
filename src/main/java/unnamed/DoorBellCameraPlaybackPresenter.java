/*
 * Presenter for a doorbell camera's recorded-video playback screen, linking a calendar, the record
 * model and the view. Calendar day picks and month shifts arrive through two listeners registered
 * in the constructor: a day pick asks the model for that day's time slices, and a month shift
 * either reuses cached record days or queries the model. The model replies through the presenter's
 * mHandler, and handleMessage turns each message into piece lists, status tips or calendar
 * updates. Orientation changes set a fullScreen flag that onScreenTap and isPortrait read; in full
 * screen a delayed 9012 message hides the control bar after three seconds.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.Calendar;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellCameraPlaybackModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraPlaybackView;

import java.util.List;
import java.util.Map;

/**
 * 录像回放
 */

public class DoorBellCameraPlaybackPresenter extends BasePresenter {

    private IDoorBellCameraPlaybackView view;
    private IDoorBellCameraPlaybackModel model;
    private CalendarManager calendarManager;
    private Context context;
    private boolean fullScreen = false;

    /**
     * Days flagged isDisable are ignored. Otherwise the calendar selection is set first, so
     * getChooseDayString2 returns the new day for the header, and then that day's slices are
     * queried.
     */
    private Calendar.OnChooseListener chooseListener = new Calendar.OnChooseListener() {
        @Override
        public void onSingleChoose(int year, int month, int day, boolean isDisable, int chooseType, int flavor) {
            L.d("DoorBellCameraPlaybackPresenter", "onSingleChoosee year:" + year + " month" + month + " day " + day + " overdue " + isDisable);
            if (!isDisable) {
                calendarManager.setCurrentSelectedDay(year, month, day);
                view.showChosenDay(calendarManager.getChooseDayString2());
                loadDay(year, month, day);
            }
        }
    };

    /**
     * Both month arrows mark the calendar as querying before resolving records for the new month,
     * and loadMonthRecords clears that flag once it finds cached days. onTodayClick selects and
     * loads the calendar's current date. cancel does nothing.
     */
    private CalendarManager.OnCalenderOperateListener calenderOperateListener = new CalendarManager.OnCalenderOperateListener() {
        @Override
        public void onPreMonthClick(int year, int month) {
            calendarManager.setQuery(true);
            loadMonthRecords(year, month);
        }

        @Override
        public void onNextMonthClick(int year, int month) {
            calendarManager.setQuery(true);
            loadMonthRecords(year, month);
        }

        @Override
        public void onTodayClick() {
            calendarManager.setCurrentSelectedDay(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay());
            view.showChosenDay(calendarManager.getChooseDayString2());
            loadDay(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay());
        }

        @Override
        public void cancel() {

        }
    };

    /**
     * The model is given mHandler, so its results arrive in handleMessage. The listeners call
     * calendarManager, so they are registered only after it exists.
     */
    public DoorBellCameraPlaybackPresenter(Context context, String devId, IDoorBellCameraPlaybackView view) {
        super(context);
        this.view = view;
        this.model = new DoorBellCameraPlaybackModel(context, mHandler, devId);
        this.context = context;
        this.calendarManager = new CalendarManager(context);

        calendarManager.setOnChooseListener(chooseListener);
        calendarManager.setOnCalenderShiftListener(calenderOperateListener);
    }

    public void setData(Object data) {
        this.model.generateCameraView(data);
    }

    public int getSdkProvider() {
        return this.model.getSdkProvider();
    }

    public void loadDay(int selectedYear, int selectedMonth, int selectedDay) {
        this.model.queryRecordTimeSliceByDay(selectedYear, selectedMonth, selectedDay);
    }

    /**
     * fullScreen is changed only by onOrientationChanged, so before any orientation change this
     * returns true.
     */
    public boolean isPortrait() {
        return !(fullScreen);
    }

    public void stop() {
        model.toggleMute();
    }

    public void resume() {
        model.onResume();
        model.resumePlayBack();
    }

    /**
     * toggleMute flips the state, so it is called only when the stream is not already muted;
     * calling it unconditionally would unmute a muted stream.
     */
    public void pause() {

        if (!model.isMute()) {
            model.toggleMute();
        }
        model.onPause();
        model.pausePlayBack();
    }

    /**
     * Taps in portrait are ignored. In full screen, removing any pending 9012 before re-sending it
     * restarts the three-second auto-hide, so an older timer cannot hide the bar right after this
     * tap.
     */
    public void onScreenTap() {
        if (fullScreen) {
            view.showControlBar(!view.isControlBarShown());
            mHandler.removeMessages(9012);
            mHandler.sendEmptyMessageDelayed(9012, 3000L);
        }
    }

    public void onOrientationChanged(final Configuration configuration) {
        // The update is posted to mHandler, so it runs on the handler's thread after any messages
        // already queued. Any orientation other than portrait counts as full screen. Entering full
        // screen schedules the auto-hide, and returning to portrait cancels it so the bar is not
        // hidden in portrait.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int orientation = configuration.orientation;
                boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
                fullScreen = !isPortrait;
                if (fullScreen) {
                    view.hideTimePieceList();
                    mHandler.sendEmptyMessageDelayed(9012, 3000L);
                } else {
                    view.showTimePieceListAndControlBar();
                    mHandler.removeMessages(9012);
                }
            }
        });
    }

    /**
     * Builds a key of the year followed by a two-digit month. For example, month 4 appends "04"
     * and month 11 appends "11".
     */
    private void loadMonthRecords(int newYear, int newMonth) {
        Map usableMonthDays = model.getRecordDays();
        String key = String.valueOf(newYear);
        if (newMonth < 10) {
            key += "0" + String.valueOf(newMonth);
        } else {

            key += String.valueOf(newMonth);
        }


        // The model is queried when nothing is cached at all or nothing is cached under this
        // month's key; its 2035 reply later fills the calendar. Otherwise the whole cached map,
        // not just this month's list, goes straight to the calendar and the query flag is cleared.
        if (usableMonthDays == null || usableMonthDays.size() == 0) {
            this.model.queryRecordDaysByMonth(newYear, newMonth);
        } else {
            List usableDays = (List) usableMonthDays.get(key);
            if (usableDays == null || usableDays.size() == 0) {
                this.model.queryRecordDaysByMonth(newYear, newMonth);
            } else {
                calendarManager.setQuery(false);
                calendarManager.addUsableDays(usableMonthDays);
            }
        }
    }

    /**
     * Unlike loadMonthRecords, this does not look up the current month's key. Any non-empty cache
     * is handed to the calendar as it is.
     */
    public void loadCurrentMonth() {
        Map usableMonthDays = model.getRecordDays();
        if (usableMonthDays == null || usableMonthDays.size() == 0) {
            this.model.queryRecordDaysByMonth(calendarManager.getCurYear(), calendarManager.getCurMonth());
        } else {
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(usableMonthDays);
        }
    }

    public String getTodayString() {
        return calendarManager.getTodayString2();
    }

    public String getDeviceName() {
        return this.model.getDeviceName();
    }

    /**
     * Branches on the model's device value. 1 shows the streaming status and queries today's
     * slices. 2 shows the playback-failed tip and clears pieces. 4 and 5 show SD-card tips. Any
     * other value changes nothing.
     */
    public void checkStatus() {

        if (1 == model.getDeviceValue()) {
            view.showStatusRes(0, R.string.ipc_status_stream);
            this.model.queryRecordTimeSliceByDay(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay());
        } else if (2 == model.getDeviceValue()) {
            view.showStatusTip(context.getResources().getString(R.string.ipc_errmsg_record_play_failed), false);
            view.clearTimePieces();

        } else if (4 == model.getDeviceValue()) {
            view.showStatusTip(context.getResources().getString(R.string.ipc_status_sdcard_format), false);

        } else if (5 == model.getDeviceValue()) {
            view.showStatusTip(context.getResources().getString(R.string.ipc_status_nosdcard), false);
        }
    }

    public void stopPlayback() {
        this.model.refreshDeviceInfo();
    }

    public void playTimePiece(TimePieceBean timePiece) {
        view.showStatusRes(0, R.string.ipc_status_stream);
        // The passed bean is changed in place so playback starts at the beginning of the piece.
        timePiece.setPlayTime(timePiece.getStartTime());
        this.model.startPlayBack(timePiece);
    }

    private void onRecordsLoaded(Message msg) {

        // Pieces are read from the model under its current day key; the message content is not
        // used.
        List mPieceList = this.model.getTimePieces(this.model.getDayKey());
        view.showTimePieces(mPieceList);
        view.onTimePiecesShown();

    }

    private void onNoRecords(Message msg) {
        view.showStatusTip(context.getResources().getString(R.string.ipc_playback_no_records_today), false);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // 2052 and 2080 both show the no-data status. 2035 follows a month query and pushes the
        // model's record days into the calendar. 9012 is the auto-hide sent by the orientation and
        // tap code.
        switch (msg.what) {
            case 2045:
                onRecordsLoaded(msg);

                break;

            case 2046:
                onNoRecords(msg);

                break;
            case 2052:
            case 2080:

                view.showStatusRes(1, R.string.no_data);

                break;
            case 2024:
                onPlayModeChanged(msg);
                break;
            case 2025:
                resetPlayerState();
                break;
            case 2035:
                calendarManager.setQuery(false);
                calendarManager.addUsableDays(this.model.getRecordDays());

                break;
            case 2040:
                view.onPieceFinished();
                break;
            case 9012:
                view.showControlBar(false);
                break;
            default:
                break;
        }


        // Every message, whether handled here or not, is still passed to the base handler.
        return super.handleMessage(msg);
    }

    private void onPlayModeChanged(Message msg) {

        // The value is 2 only when arg1 is 0 and obj unboxes to the int 1; otherwise it is 1.
        // Because of the short-circuit, obj is cast only when arg1 is 0, and it must then be an
        // Integer.
        int enableClick = 1;
        if (msg.arg1 == 0 && (int) msg.obj == 1) {
            enableClick = 2;
        }
        view.showMuteButton(enableClick);
    }

    private void resetPlayerState() {

        view.onPlaybackStarted();
        this.model.queryMuteState();
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        // Passing null removes every pending message and posted runnable, including 9012 timers
        // and queued orientation updates, so none of them reaches the view after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
