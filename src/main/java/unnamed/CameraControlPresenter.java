/*
 * Presenter for one camera device that ties a control-board view and a panel view to a
 * control-board model. The model is built with the inherited message handler. handleMessage reacts
 * to numeric message codes by switching which controls the view shows, or by starting user
 * actions. Talk, record, snapshot and live/playback switching become events sent through
 * CameraEventSender, each tagged with this presenter's identity hash. Permission checks gate talk,
 * record and snapshot. The model is state shared by the action methods and is released in
 * onDestroy.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.camera.whitepanel.R;
import com.tuya.smart.camera.whitepanel.model.ITYControlBoardModel;
import com.tuya.smart.camera.whitepanel.view.ITYCameraPanelView;
import com.tuya.smart.camera.whitepanel.view.ITYControlBoardView;
import com.tuya.smart.utils.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CameraControlPresenter extends BasePresenter {

    private Context context;

    private ITYControlBoardView controlBoardView;

    private ITYCameraPanelView cameraPanelView;

    private ITYControlBoardModel controlBoardModel;

    /**
     * Taken from the panel view once, at construction; switchToPlayback reads its selected date to
     * choose the day whose data is requested.
     */
    private CalendarManager calendarManager;

    public CameraControlPresenter(Context context, ITYControlBoardView controlBoardView, ITYCameraPanelView cameraPanelView, String devId) {
        super(context);
        this.context = context;
        this.controlBoardView = controlBoardView;
        this.cameraPanelView = cameraPanelView;
        calendarManager = cameraPanelView.getCalendarManager();

        // The model receives the device id and the inherited mHandler; handleMessage below
        // processes the message codes.
        controlBoardModel = new CameraControlBoardModel(context, mHandler, devId);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the model is destroyed and dropped, so no method that
        // touches controlBoardModel may run after onDestroy.
        super.onDestroy();
        ((BaseModel) controlBoardModel).onDestroy();
        controlBoardModel = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each handled code returns true to mark it consumed; codes stacked on one case share a
        // response, and anything unlisted goes to the superclass.
        switch (msg.what) {
            case 2025:
            case 2046:
                controlBoardView.setModeSwitching(false);
                controlBoardView.showPlaybackControls();
                return true;


            // The controls shown follow the model's current play mode: LIVE gives live controls,
            // any other mode gives playback controls.
            case 2018:
            case 2019:
            case 2020:
                if (controlBoardModel.getCurrentPlayMode() == ICameraP2P.PLAYMODE.LIVE) {
                    controlBoardView.showLiveControls();
                } else {
                    controlBoardView.showPlaybackControls();
                }
                return true;

            case 2033:
            case 2041:
                resetView(msg);
                return true;

            // The codes from here on start user actions rather than only changing which controls
            // are visible; 91297 and 91300 pass the model's device id to the view.
            case 91293:
                toggleTalk();
                return true;

            case 91294:
                toggleRecord(msg);
                return true;

            case 91295:
                takeSnapshot(msg);
                return true;

            case 91296:
                stopPlayback();
                return true;

            case 91297:
                controlBoardView.clickMuteButton(controlBoardModel.getDeviceId());
                return true;

            case 91300:
                controlBoardView.gotoSettings(controlBoardModel.getDeviceId());
                return true;

            case 91298:
                controlBoardModel.switchLight();
                return true;

            case 91291:
                hideControls(msg);
                return true;

            case 2021:
            case 2022:
            case 2023:
                controlBoardView.showLiveControls();
                return true;

            case 2039:
            case 2040:
                controlBoardView.setModeSwitching(false);
                controlBoardView.showPlaybackControls();
                return true;
        }

        return super.handleMessage(msg);
    }

    private void stopPlayback() {
        cameraPanelView.togglePtz();
    }

    private void hideControls(Message msg) {
        cameraPanelView.showSelectedDay();
    }

    private void takeSnapshot(final Message msg) {
        // Proceeds only when the permission helper returns true for storage writes (request code
        // 10); a second check on whether storage can be written then chooses between sending the
        // snapshot start and a long toast.
        if (Permissions.requestPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                10,
                R.string.pps_open_storage)) {
            if (Permissions.canWriteToStorage()) {
                cameraPanelView.showLoading();
                // The loading indicator is shown before the send, and the event is emitted inside
                // an Observable subscribed on Schedulers.single(), so it is sent on that
                // scheduler's thread, not the caller's. msg.obj travels as the event data.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) {
                        // CameraControlPresenter.this is used so the identity hash equals the one
                        // the outer methods send with this.
                        CameraEventSender.sendEventWithData(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.SNAP_OPERATION,
                                CameraNotifyModel.CameraSubAction.START, msg.obj, System.identityHashCode(CameraControlPresenter.this));
                    }
                }).throttleFirst(1000l, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();
            } else {
                ToastUtil2.showLongToast(context, R.string.pps_not_storage);
            }
        }
    }

    public void setStreamUrl(String streamUrl) {
        controlBoardModel.handlePanelClick(streamUrl);
    }

    public void toggleTalk() {
        // Audio permission uses request code 11; without it nothing is shown or sent.
        if (Permissions.requestPermission(context,
                Manifest.permission.RECORD_AUDIO,
                11,
                R.string.pps_open_recording)) {

            cameraPanelView.showLoading();
            // The branch follows the model's talking state at call time: stop is sent directly on
            // the calling thread, while start goes through the single scheduler.
            if (controlBoardModel.isAudioTalking()) {
                CameraEventSender.sendEvent(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.TALK_OPERATION,
                        CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(this));
            } else {
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) {
                        CameraEventSender.sendEvent(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.TALK_OPERATION,
                                CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraControlPresenter.this));
                    }
                }).throttleFirst(1000l, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();
            }
        }
    }

    public void toggleRecord(Message msg) {
        // Uses the same storage permission and request code as snapshots, but without the storage
        // writability check.
        if (Permissions.requestPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                10,
                R.string.pps_open_storage)) {
            cameraPanelView.showLoading();
            // Recording state from the model decides between stop and start, as in toggleTalk.
            if (controlBoardModel.isRecordingVideo()) {
                CameraEventSender.sendEvent(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.RECORD_OPERATION,
                        CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(this));
            } else {
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) {
                        CameraEventSender.sendEvent(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.RECORD_OPERATION,
                                CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraControlPresenter.this));
                    }
                }).throttleFirst(1000l, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();
            }
        }
    }

    private void resetView(Message msg) {
        controlBoardView.setModeSwitching(false);
        controlBoardView.showLiveControls();
    }

    public boolean isRecording() {
        return controlBoardModel.isRecordingVideo();
    }

    public void switchToPlayback() {
        // Already in playback: returns with no event and no view change.
        if (controlBoardModel.getCurrentPlayMode() == ICameraP2P.PLAYMODE.PLAYBACK) {
            return;
        }
        // While recording, the switch is not performed: the dialog can only stop the recording
        // (positive button), and in both cases the view is told the switch was cancelled, so
        // playback must be requested again.
        if (isRecording()) {
            DialogUtil.createDialog(context, context.getString(R.string.point_out), context.getString(R.string.pps_video_shift_tip),
                    context.getString(R.string.Confirm), context.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                CameraEventSender.sendEvent(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.RECORD_OPERATION,
                                        CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(CameraControlPresenter.this));

                            }
                            controlBoardView.onSwitchToPlaybackCancelled();
                        }
                    }).show();
        } else {

            // The model's mode and the view's switching flag are set before any event is sent, so
            // codes handled afterwards that read the play mode see PLAYBACK.
            controlBoardModel.switchPlayMode(ICameraP2P.PLAYMODE.PLAYBACK);
            controlBoardView.setModeSwitching(true);

            CameraEventSender.sendEvent(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.PREVIEW,
                    CameraNotifyModel.CameraSubAction.CONTROLBORAD_STOP_PLAY, System.identityHashCode(this));
            // A status of 1 leads to a request for one day's data; any other value is forwarded as
            // SD card status data and the switching flag is cleared at once, because no day
            // request follows.
            int status = controlBoardModel.getPlaybackStatus();
            if (1 == status) {
                // A selected year of -3 makes the calendar reset its selection to the current day
                // before the date string is built.
                if (calendarManager.getSelectedYear() == -3) {
                    calendarManager.resetSelectCurrentDay();
                }
                // The day string built from the selected year, month and day is what the
                // CONTROLBORAD_REQUEST_DAY event carries.
                String day = CalendarManager.getDayString(calendarManager.getSelectedYear(),
                        calendarManager.getSelectedMonth(), calendarManager.getSelectedDay());
                cameraPanelView.showStatusTip(View.VISIBLE, context.getString(R.string.ipc_status_stream));
                CameraEventSender.sendEventWithData(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                        CameraNotifyModel.CameraSubAction.CONTROLBORAD_REQUEST_DAY, day, System.identityHashCode(this));
            } else {
                CameraEventSender.sendEventWithData(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.SDCARD,
                        CameraNotifyModel.CameraSubAction.SDCARD_STATUS, status, System.identityHashCode(this));
                controlBoardView.setModeSwitching(false);
            }
        }
    }

    public void switchToLive() {
        // Already live: returns with no event and no view change.
        if (controlBoardModel.getCurrentPlayMode() == ICameraP2P.PLAYMODE.LIVE) {
            return;
        }
        // Same recording guard as switchToPlayback: the dialog may stop the recording, and the
        // live switch is always reported as cancelled.
        if (isRecording()) {
            DialogUtil.createDialog(context, context.getString(R.string.point_out), context.getString(R.string.pps_video_shift_tip),
                    context.getString(R.string.Confirm), context.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                CameraEventSender.sendEvent(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.RECORD_OPERATION,
                                        CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(CameraControlPresenter.this));
                            }
                            controlBoardView.onSwitchToLiveCancelled();
                        }
                    }).show();
        } else {
            // Mode and switching flag are set first; playback is then stopped before live play
            // starts, both events sent in that order on the caller's thread.
            controlBoardModel.switchPlayMode(ICameraP2P.PLAYMODE.LIVE);
            controlBoardView.setModeSwitching(true);
            CameraEventSender.sendEvent(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.PREVIEW,
                    CameraNotifyModel.CameraSubAction.CONTROLBORAD_STOP_PLAYBACK, System.identityHashCode(this));
            CameraEventSender.sendEvent(controlBoardModel.getDeviceId(), CameraNotifyModel.CameraAction.PREVIEW,
                    CameraNotifyModel.CameraSubAction.CONTROLBORAD_START_PLAY, System.identityHashCode(this));
        }
    }

    public List<ControlFuncBean> getLiveControls() {
        return controlBoardModel.getPreviewControlFuncs();
    }

    public List<ControlFuncBean> getPlaybackControls() {
        return controlBoardModel.getPlaybackControlFuncs();
    }
}
