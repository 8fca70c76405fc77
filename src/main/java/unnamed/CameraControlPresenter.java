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

    private CalendarManager calendarManager;

    public CameraControlPresenter(Context context, ITYControlBoardView controlBoardView, ITYCameraPanelView cameraPanelView, String devId) {
        super(context);
        this.context = context;
        this.controlBoardView = controlBoardView;
        this.cameraPanelView = cameraPanelView;
        calendarManager = cameraPanelView.c();

        controlBoardModel = new CameraControlBoardModel(context, mHandler, devId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseModel) controlBoardModel).onDestroy();
        controlBoardModel = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2025:
            case 2046:
                controlBoardView.a(false);
                controlBoardView.c();
                return true;


            case 2018:
            case 2019:
            case 2020:
                if (controlBoardModel.c() == ICameraP2P.PLAYMODE.LIVE) {
                    controlBoardView.d();
                } else {
                    controlBoardView.c();
                }
                return true;

            case 2033:
            case 2041:
                resetView(msg);
                return true;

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
                controlBoardView.a(controlBoardModel.e());
                return true;

            case 91300:
                controlBoardView.b(controlBoardModel.e());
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
                controlBoardView.d();
                return true;

            case 2039:
            case 2040:
                controlBoardView.a(false);
                controlBoardView.c();
                return true;
        }

        return super.handleMessage(msg);
    }

    private void stopPlayback() {
        cameraPanelView.j();
    }

    private void hideControls(Message msg) {
        cameraPanelView.d();
    }

    private void takeSnapshot(final Message msg) {
        if (Permissions.requestPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                10,
                R.string.pps_open_storage)) {
            if (Permissions.canWriteToStorage()) {
                cameraPanelView.showLoading();
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) {
                        CameraEventSender.sendEventWithData(controlBoardModel.e(), CameraNotifyModel.CameraAction.SNAP_OPERATION,
                                CameraNotifyModel.CameraSubAction.START, msg.obj, System.identityHashCode(CameraControlPresenter.this));
                    }
                }).throttleFirst(1000l, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();
            } else {
                ToastUtil2.showLongToast(context, R.string.pps_not_storage);
            }
        }
    }

    public void setStreamUrl(String streamUrl) {
        controlBoardModel.a(streamUrl);
    }

    public void toggleTalk() {
        if (Permissions.requestPermission(context,
                Manifest.permission.RECORD_AUDIO,
                11,
                R.string.pps_open_recording)) {

            cameraPanelView.showLoading();
            if (controlBoardModel.f()) {
                CameraEventSender.sendEvent(controlBoardModel.e(), CameraNotifyModel.CameraAction.TALK_OPERATION,
                        CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(this));
            } else {
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) {
                        CameraEventSender.sendEvent(controlBoardModel.e(), CameraNotifyModel.CameraAction.TALK_OPERATION,
                                CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraControlPresenter.this));
                    }
                }).throttleFirst(1000l, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();
            }
        }
    }

    public void toggleRecord(Message msg) {
        if (Permissions.requestPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                10,
                R.string.pps_open_storage)) {
            cameraPanelView.showLoading();
            if (controlBoardModel.d()) {
                CameraEventSender.sendEvent(controlBoardModel.e(), CameraNotifyModel.CameraAction.RECORD_OPERATION,
                        CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(this));
            } else {
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) {
                        CameraEventSender.sendEvent(controlBoardModel.e(), CameraNotifyModel.CameraAction.RECORD_OPERATION,
                                CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraControlPresenter.this));
                    }
                }).throttleFirst(1000l, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();
            }
        }
    }

    private void resetView(Message msg) {
        controlBoardView.a(false);
        controlBoardView.d();
    }

    public boolean isRecording() {
        return controlBoardModel.d();
    }

    public void switchToPlayback() {
        if (controlBoardModel.c() == ICameraP2P.PLAYMODE.PLAYBACK) {
            return;
        }
        if (isRecording()) {
            DialogUtil.createDialog(context, context.getString(R.string.point_out), context.getString(R.string.pps_video_shift_tip),
                    context.getString(R.string.Confirm), context.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                CameraEventSender.sendEvent(controlBoardModel.e(), CameraNotifyModel.CameraAction.RECORD_OPERATION,
                                        CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(CameraControlPresenter.this));

                            }
                            controlBoardView.a();
                        }
                    }).show();
        } else {

            controlBoardModel.a(ICameraP2P.PLAYMODE.PLAYBACK);
            controlBoardView.a(true);

            CameraEventSender.sendEvent(controlBoardModel.e(), CameraNotifyModel.CameraAction.PREVIEW,
                    CameraNotifyModel.CameraSubAction.CONTROLBORAD_STOP_PLAY, System.identityHashCode(this));
            int status = controlBoardModel.g();
            if (1 == status) {
                if (calendarManager.getSelectedYear() == -3) {
                    calendarManager.resetSelectCurrentDay();
                }
                String day = CalendarManager.getDayString(calendarManager.getSelectedYear(),
                        calendarManager.getSelectedMonth(), calendarManager.getSelectedDay());
                cameraPanelView.a(View.VISIBLE, context.getString(R.string.ipc_status_stream));
                CameraEventSender.sendEventWithData(controlBoardModel.e(), CameraNotifyModel.CameraAction.PLAYBACK_DATA,
                        CameraNotifyModel.CameraSubAction.CONTROLBORAD_REQUEST_DAY, day, System.identityHashCode(this));
            } else {
                CameraEventSender.sendEventWithData(controlBoardModel.e(), CameraNotifyModel.CameraAction.SDCARD,
                        CameraNotifyModel.CameraSubAction.SDCARD_STATUS, status, System.identityHashCode(this));
                controlBoardView.a(false);
            }
        }
    }

    public void switchToLive() {
        if (controlBoardModel.c() == ICameraP2P.PLAYMODE.LIVE) {
            return;
        }
        if (isRecording()) {
            DialogUtil.createDialog(context, context.getString(R.string.point_out), context.getString(R.string.pps_video_shift_tip),
                    context.getString(R.string.Confirm), context.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                CameraEventSender.sendEvent(controlBoardModel.e(), CameraNotifyModel.CameraAction.RECORD_OPERATION,
                                        CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(CameraControlPresenter.this));
                            }
                            controlBoardView.b();
                        }
                    }).show();
        } else {
            controlBoardModel.a(ICameraP2P.PLAYMODE.LIVE);
            controlBoardView.a(true);
            CameraEventSender.sendEvent(controlBoardModel.e(), CameraNotifyModel.CameraAction.PREVIEW,
                    CameraNotifyModel.CameraSubAction.CONTROLBORAD_STOP_PLAYBACK, System.identityHashCode(this));
            CameraEventSender.sendEvent(controlBoardModel.e(), CameraNotifyModel.CameraAction.PREVIEW,
                    CameraNotifyModel.CameraSubAction.CONTROLBORAD_START_PLAY, System.identityHashCode(this));
        }
    }

    public List<ControlFuncBean> getLiveControls() {
        return controlBoardModel.a();
    }

    public List<ControlFuncBean> getPlaybackControls() {
        return controlBoardModel.b();
    }
}
