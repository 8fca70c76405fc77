/*
 * Mediates between a cloud-storage playback view and its model. View actions such as picking a
 * day, a time range or a time piece call into a CloudCameraModel. The model reports back by
 * posting Messages to the shared mHandler, and handleMessage routes them by code to private
 * handlers that update the view. The same handler also carries delayed messages that hide the
 * control bar and signal a timeout. Recording is stopped before switching days or confirmed stream
 * switches, and onDestroy tears down the model and drops every pending handler message.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.base.callback.RecordCallback;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.ipc.cloud.panel.R;
import com.tuya.smart.ipc.cloud.panel.model.ICameraCloudModel;
import com.tuya.smart.ipc.cloud.panel.view.ICameraCloudView;
import com.tuya.smart.utils.DialogUtil;

import java.util.List;

public class CloudStoragePresenter extends BasePresenter {
    /**
     * Does all playback, recording and query work; it is assigned only in the constructor.
     */
    private ICameraCloudModel mIPlayBackModel;
    private Context mContext;
    private ICameraCloudView mCloudStorageView;
    /**
     * Checked after a successful stream connection; when true, the model state is reset and the
     * flag is cleared.
     */
    private boolean isResume = false;
    /**
     * Set through setDayIndex; the value -1, which switchDay stores, makes handleReset play
     * directly instead of asking the view to reselect a day.
     */
    private int mDayIndex;
    /**
     * Set by setStopOnDestroy; decides whether onDestroy also releases the camera.
     */
    private boolean isRelease;
    /**
     * Starts true and follows the last orientation given to handleOrientation;
     * toggleFullscreenControls acts only while it is false.
     */
    private boolean portrait = true;

    /**
     * The model receives this presenter's mHandler, so every result the model reports arrives as a
     * Message in handleMessage.
     */
    public CloudStoragePresenter(Context context, String mDevId, ICameraCloudView view) {
        super(context);
        mCloudStorageView = view;
        mContext = context;
        mIPlayBackModel = new CloudCameraModel(context, mDevId, mHandler);
    }

    /**
     * Ignores null. Any active recording is stopped first, and the view is reset to a loading
     * state with operations disabled. The model is then pointed at the new day and asked for the
     * day's time pieces, bounded by its start and end times, and for the day's data. Both results
     * arrive later as handler messages.
     */
    public void selectDay(CloudDayBean cloudDay) {
        if (cloudDay == null) return;
        if (mIPlayBackModel.isRecording()) {
            mIPlayBackModel.stopRecord();
        }

        mCloudStorageView.resetTimeline();
        mCloudStorageView.showPlayStatus(1, R.string.ipc_status_stream);
        mCloudStorageView.setOperationEnabled(false);
        mIPlayBackModel.setCurrentDay(cloudDay);
        mIPlayBackModel.queryTimePieces(String.valueOf(cloudDay.getCurrentStartDayTime()), String.valueOf(cloudDay.getCurrentDayEndTime()));
        mIPlayBackModel.queryDayData(cloudDay);
    }

    /**
     * Plays from the range's start to its end, passing true as the third argument where time-piece
     * playback passes false.
     */
    public void selectTimeRange(TimeRangeBean clipVods) {
        mCloudStorageView.showPlayStatus(1, R.string.ipc_status_stream);
        mCloudStorageView.setOperationEnabled(false);
        mIPlayBackModel.playCloudVideo(clipVods.getStartTime(), clipVods.getEndTime(), true);
    }

    /**
     * With a piece, playback starts at its play time, or at its start time when the play time is
     * 0, and runs to the piece's end. With null, the model's last play time is reused only when it
     * is positive and inside the current day; otherwise the whole current day is reloaded through
     * selectDay.
     */
    public void selectTimePiece(TimePieceBean timePiece) {
        mCloudStorageView.showPlayStatus(1, R.string.ipc_status_stream);
        mCloudStorageView.setOperationEnabled(false);
        if (timePiece == null) {
            int time = (int) mIPlayBackModel.getPlayTime();
            // Example: for a day spanning 1000 to 2000, a stored time of 1500 resumes at 1500 with
            // end 0, while 0 or 2500 reloads the day.
            if (time > 0 && isTimeInCurrentDay(time)) {
                mIPlayBackModel.playCloudVideo(time, 0, false);
            } else {
                CloudDayBean cloudDayBean = mIPlayBackModel.getCurrentDay();
                selectDay(cloudDayBean);
            }
        } else {
            int time = timePiece.getPlayTime() == 0 ? timePiece.getStartTime() : timePiece.getPlayTime();
            mIPlayBackModel.playCloudVideo(time, timePiece.getEndTime(), false);
        }

    }

    /**
     * Both bounds are inclusive; the result is false when the model has no current day.
     */
    private boolean isTimeInCurrentDay(int time) {
        CloudDayBean cloudDayBean = mIPlayBackModel.getCurrentDay();
        if (cloudDayBean != null) {
            return (time >= cloudDayBean.getCurrentStartDayTime() && time <= cloudDayBean.getCurrentDayEndTime());
        }
        return false;
    }

    /**
     * While recording, the user is asked first through a dialog: confirming stops the recording
     * before callback.onConfirm, and any other choice tells the view the switch was canceled and
     * calls onCancel. Without a recording, the switch is confirmed immediately.
     */
    public void confirmSwitchStream(final RecordCallback callback) {
        if (mIPlayBackModel.isRecording()) {
            DialogUtil.createDialog(mContext,
                    mContext.getString(R.string.point_out),
                    mContext.getString(R.string.pps_video_shift_tip),
                    mContext.getString(R.string.Confirm),
                    mContext.getString(R.string.cancel),
                    "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button confirms; any other value of which that
                            // reaches this listener counts as a cancel.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                mIPlayBackModel.stopRecord();
                                callback.onConfirm();
                            } else {
                                mCloudStorageView.onSwitchCanceled();
                                callback.onCancel();
                            }
                        }
                    }
            ).show();
        } else {
            callback.onConfirm();
        }
    }

    public boolean isPlaying() {
        return mIPlayBackModel != null && mIPlayBackModel.isRecording();
    }

    public void pausePlayback() {
        if (mIPlayBackModel.isRecording()) {
            mIPlayBackModel.stopRecord();
        }
    }

    public void resetState() {
        mIPlayBackModel.resetState();
    }

    public int getStatus() {
        return mIPlayBackModel.getStatus();
    }

    /**
     * A play state of 3 resumes playback with true; every other state calls startPlay.
     */
    public void togglePlayPause() {
        if (mIPlayBackModel.getPlayState() == 3) {
            mIPlayBackModel.resumePlay(true);
        } else {
            mIPlayBackModel.startPlay();
        }
    }

    /**
     * In any play state except 4, resumes with false and then stops play; in state 4 nothing
     * happens.
     */
    public void startPlayback() {
        if (mIPlayBackModel.getPlayState() != 4) {
            mIPlayBackModel.resumePlay(false);
            mIPlayBackModel.stopPlay();
        }
    }

    public void setPlayerSurface(Object surfaceView) {
        mIPlayBackModel.bindPlayerView(surfaceView);
    }

    public List<CloudDayBean> getDayBeans() {
        return mIPlayBackModel.getCloudDays();
    }

    /**
     * Does nothing unless Permissions.requestPermission returns true for external-storage writes,
     * with request code 10. The view is notified right after the model is asked, before the saved
     * result arrives as message 2017.
     */
    public void takeScreenshot() {
        if (Permissions.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            mIPlayBackModel.snapshot();
            mCloudStorageView.onSnapshot();
        }
    }

    /**
     * Uses the same permission gate as takeScreenshot, then starts or stops recording depending on
     * the model's current recording flag.
     */
    public void toggleRecord() {
        if (Permissions.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            if (mIPlayBackModel.isRecording()) {
                mIPlayBackModel.stopRecord();
            } else {
                mIPlayBackModel.startRecord();
            }
        }
    }

    /**
     * Resumes the model, then restarts play only if it is not already playing and a time piece is
     * still set, so nothing starts when no piece is chosen.
     */
    public void resumePlayback() {
        mIPlayBackModel.resume();
        if (!mIPlayBackModel.isPlaying() && mIPlayBackModel.getTimePiece() != null) {
            mIPlayBackModel.startPlay();
        }
    }

    /**
     * Stops playback first and then any recording that is still running.
     */
    public void stopPlaybackAndClear() {
        mIPlayBackModel.stopPlayback();
        if (mIPlayBackModel.isRecording()) {
            mIPlayBackModel.stopRecord();
        }
    }

    /**
     * Playback is cleared before the optional camera release and the model's own teardown. Pending
     * messages, including delayed 7105 and 2096, are removed last so none of them reach the view
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mIPlayBackModel.clearPlayback();
        if (isRelease) {
            mIPlayBackModel.releaseCamera();
        }
        mIPlayBackModel.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Unknown codes fall through without action. Every message, handled or not, is still passed to
     * the superclass, and its return value is returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Posted by scheduleControlsHide after its delay.
            case 7105:
                mCloudStorageView.hideControlBar();
                break;
            case 2074:
                handlePiecesLoaded(msg);
                break;
            case 2024:
                handleStatusChanged(msg);
                break;
            case 2017:
                handleScreenshotSaved(msg);
                break;
            case 2077:
                handleRecordEnd(msg);
                break;
            case 2079:
                handlePlaybackEnd(msg);
                break;
            case 2078:
                handleReload(msg);
                break;
            case 2072:
                mCloudStorageView.resetTimeline();
                mCloudStorageView.refreshDays();
                break;
            case 2073:
                handleStreamStarted(msg);
                break;
            case 2076:
                handleStreamConnected(msg);
                break;
            case 2075:
                handleReset();
                break;
            case 2080:
                handleTimeUpdate(msg);
                break;
            case 2088:
                handleListLoaded();
                break;
            case 2100:
                handleIndexChanged(msg);
                break;
            case 2089:
                handleStreamFailed();
                break;
            // Comes from scheduleTimeout, and cancelTimeout can withdraw it before it fires.
            case 2096:
                handleTimeout();
                break;
            case 2020:
                handleRecordSaved(msg);
                break;
            case 2019:
                handleRecordCancel();
                break;
            case 2018:
                handleOperationFailed();
                break;
            case 2092:
                handleSaveResult(msg);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * With day index -1, as left by switchDay, the model is asked to play with -1 for both times;
     * any other index lets the view reselect the day.
     */
    private void handleReset() {
        if (mDayIndex == -1) {
            mIPlayBackModel.playCloudVideo(-1, -1, false);
        } else {
            mCloudStorageView.selectDayByIndex();
        }
    }


    /**
     * An arg1 of 0 carries a path in obj, which is opened as a scheme through the app context; any
     * other arg1 shows a no-network toast.
     */
    private void handleSaveResult(Message msg) {
        if (msg.arg1 == 0) {
            String path = (String) msg.obj;
            SchemeNavigator.openScheme(ServiceLocator.getAppContext(), path);
        } else {
            ToastUtil2.showLongToast(mContext, mContext.getString(R.string.voice_nonetwork));
        }
    }

    /**
     * obj must hold a boxed Integer, because the unboxing cast throws on null or on any other
     * type.
     */
    private void handleIndexChanged(Message msg) {
        int i = (int) msg.obj;
        mCloudStorageView.updateDataState(i);
    }

    private void handleStreamFailed() {
        mCloudStorageView.showPlayStatus(3, R.string.ipc_status_stream_failed);
    }

    /**
     * Three outcomes, chosen by arg1: 0 hands the model's time ranges to the view, 1 shows the
     * stream-failed status, and any other value shows the view's stream error. Both non-zero paths
     * disable operations.
     */
    private void handleStreamStarted(Message msg) {
        if (msg.arg1 == 0) {
            mCloudStorageView.setTimeRanges(mIPlayBackModel.getTimeRanges());
        } else if (1 == msg.arg1) {
            mCloudStorageView.showPlayStatus(3, R.string.ipc_status_stream_failed);
            mCloudStorageView.setOperationEnabled(false);
        } else {
            mCloudStorageView.showStreamError();
            mCloudStorageView.setOperationEnabled(false);
        }
    }


    /**
     * An empty day list puts the view into data state 0; otherwise the data view is shown and the
     * timeline and day list are rebuilt.
     */
    private void handleListLoaded() {
        if (mIPlayBackModel.getCloudDays().size() == 0) {
            mCloudStorageView.updateDataState(0);
        } else {
            mCloudStorageView.showDataView();
            mCloudStorageView.resetTimeline();
            mCloudStorageView.refreshDays();
        }
    }

    private void handleRecordEnd(Message msg) {
        if (msg.arg1 == 0) {
            mCloudStorageView.onRecordEnd();
        }
    }

    /**
     * The view's player area is reset before the model state.
     */
    private void handleReload(Message msg) {
        mCloudStorageView.resetPlayView();
        mIPlayBackModel.resetState();
    }

    /**
     * With arg1 0, obj is converted to a long and multiplied by 1000 before it reaches the view,
     * so 1700 becomes 1700000. Any other arg1 shows the cloud-stream failure status and disables
     * operations.
     */
    private void handleTimeUpdate(Message msg) {
        if (msg.arg1 == 0) {
            long time = LongConverter.toLong(msg.obj);
            mCloudStorageView.updateTime(time * 1000);
        } else {
            mCloudStorageView.showPlayStatus(3, R.string.ipc_status_cloudstorage_stream_failed);
            mCloudStorageView.setOperationEnabled(false);
        }
    }

    /**
     * An arg1 of 0 shows the end tip and stops any ongoing recording; other values show the
     * cloud-stream failure status.
     */
    private void handlePlaybackEnd(Message msg) {
        if (msg.arg1 == 0) {
            mCloudStorageView.showTip(R.string.ipc_video_end);
            if (mIPlayBackModel.isRecording()) {
                mIPlayBackModel.stopRecord();
            }
        } else {
            mCloudStorageView.showPlayStatus(3, R.string.ipc_status_cloudstorage_stream_failed);
        }
    }

    /**
     * Switches the view into its recording display and disables the play button.
     */
    private void handleRecordCancel() {
        mCloudStorageView.startRecordView();
        mCloudStorageView.setPlayButtonEnabled(false);
    }

    private void handleOperationFailed() {
        mCloudStorageView.stopRecordView();
        mCloudStorageView.showToast(R.string.fail, 1);
        mCloudStorageView.setPlayButtonEnabled(true);
    }

    /**
     * The recording view is always closed, and the play button is re-enabled only when the play
     * state is 3. An arg1 of 0 carries the saved file path in obj for the tip; any other value
     * shows a record-failure toast.
     */
    private void handleRecordSaved(Message msg) {
        mCloudStorageView.stopRecordView();
        if (mIPlayBackModel.getPlayState() == 3) {
            mCloudStorageView.setPlayButtonEnabled(true);
        }
        if (msg.arg1 == 0) {
            String filePath = (String) msg.obj;
            mCloudStorageView.onRecordSaved();
            mCloudStorageView.showSavedTip(filePath, mContext.getResources().getString(R.string.ipc_video_saved_tips_android));
        } else {
            mCloudStorageView.showToast(R.string.ipc_errmsg_record_failed, 1);
        }
    }

    /**
     * An arg1 of 0 carries the saved image path in obj for the tip; any other value shows a
     * generic failure toast.
     */
    private void handleScreenshotSaved(Message msg) {
        if (msg.arg1 == 0) {
            String filePath = (String) msg.obj;
            mCloudStorageView.showSavedTip(filePath, mContext.getResources().getString(R.string.ipc_screenshot_saved_tips_android));
        } else {
            mCloudStorageView.showToast(R.string.fail, 1);
        }
    }

    /**
     * With arg1 0, a null obj is ignored, and a non-null obj must be an Integer, which is passed
     * to the view as the operation.
     */
    private void handleStatusChanged(Message msg) {
        if (msg.arg1 == 0) {
            if (msg.obj != null) {
                int operation = (int) msg.obj;
                mCloudStorageView.updateOperation(operation);
            }
        } else {
            mCloudStorageView.showToast(R.string.fail, 1);
        }
    }

    /**
     * On success, the stream status is shown, the player view is reset and operations are enabled.
     * On failure, any recording view is ended as well and operations are disabled.
     */
    private void handleStreamConnected(Message msg) {
        if (msg.arg1 == 0) {
            mCloudStorageView.showPlayStatus(2, R.string.ipc_status_stream);
            mCloudStorageView.resetPlayView();
            mCloudStorageView.setOperationEnabled(true);
            if (isResume) {
                resetState();
                isResume = false;
            }
        } else {
            mCloudStorageView.onRecordEnd();
            mCloudStorageView.showPlayStatus(3, R.string.ipc_status_stream_failed);
            mCloudStorageView.setOperationEnabled(false);
        }
    }

    /**
     * With arg1 0, a null piece means the view shows the no-data status. A piece supplies its
     * start in milliseconds to place the timeline alongside the model's full piece list.
     */
    private void handlePiecesLoaded(Message msg) {
        if (msg.arg1 == 0) {
            TimePieceBean pieceBean = (TimePieceBean) msg.obj;
            if (pieceBean == null) {
                mCloudStorageView.showPlayStatus(4, R.string.ipc_cloudstorage_no_data);
                mCloudStorageView.setOperationEnabled(false);
            } else {
                mCloudStorageView.showTimePieces(mIPlayBackModel.getTimePieces(), pieceBean.getStartTimeInMillisecond());
            }
        } else {
            mCloudStorageView.showPlayStatus(3, R.string.ipc_status_stream_failed);
            mCloudStorageView.setOperationEnabled(false);
        }
    }


    public void setDayIndex(int dayIndex) {
        mDayIndex = dayIndex;
    }

    public void stopRecording() {
        mIPlayBackModel.stopRecord();
    }

    /**
     * Posts 7105 after 6000 ms. Earlier pending copies are not removed, so repeated calls queue
     * repeated hides.
     */
    public void scheduleControlsHide() {
        mHandler.sendEmptyMessageDelayed(7105, 6000);
    }

    public void resetDisplay() {
        mIPlayBackModel.resetState();
    }

    public List<TimeRangeBean> getTimeRanges() {
        return mIPlayBackModel.getTimeRanges();
    }

    public boolean isPaused() {
        return mIPlayBackModel.getPlayState() == 2;
    }

    public void setStopOnDestroy(boolean stopOnDestroy) {
        isRelease = stopOnDestroy;
    }

    /**
     * Clears the selected piece and the play time before selectDay. Because a play time of 0 fails
     * the positive-time check, a later selectTimePiece(null) reloads the day instead of resuming
     * an old position. The -1 index also makes handleReset play directly.
     */
    public void switchDay(CloudDayBean cloudDayBean) {
        setDayIndex(-1);
        mIPlayBackModel.setTimePiece((TimePieceBean) null);
        mIPlayBackModel.setPlayTime(0L);
        selectDay(cloudDayBean);
    }

    public void setVolume(int volume) {
        mIPlayBackModel.toggleMute();
    }

    public boolean isPortrait() {
        return portrait;
    }


    /**
     * Any orientation other than portrait, including undefined, is treated as not portrait.
     */
    public void handleOrientation(Configuration newConfig) {
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        mCloudStorageView.setPortrait(portrait);
    }

    /**
     * Flips control visibility only when not in portrait and not recording, whereas toggleControls
     * flips it in every case.
     */
    public void toggleFullscreenControls() {
        if (!portrait) {
            if (!mIPlayBackModel.isRecording()) {
                mCloudStorageView.setControlsVisible(!mCloudStorageView.isControlsVisible());
            }
        }
    }

    public void toggleControls() {
        mCloudStorageView.setControlsVisible(!mCloudStorageView.isControlsVisible());
    }

    /**
     * delay is in milliseconds, as for any Handler delay; the 2096 it posts ends in
     * view.onTimeout.
     */
    public void scheduleTimeout(int delay) {
        mHandler.sendEmptyMessageDelayed(2096, delay);
    }

    private void handleTimeout() {
        mCloudStorageView.onTimeout();
    }


    /**
     * Removes every pending 2096, whether one or several scheduleTimeout calls queued it.
     */
    public void cancelTimeout() {
        mHandler.removeMessages(2096);
    }

}
