/*
 * Turns control-board commands into camera events and keeps the board and camera views in step
 * with the replies. handleMessage switches on the codes that arrive on the handler, running the
 * talk, record and snapshot actions or asking the views to load, reload, refresh or reload the
 * camera. Each action first passes a runtime permission check. The talk and record toggles read
 * the model's state to choose STOP or START, snapshots always send START, and every event goes
 * through CameraEventSender tagged with this presenter's identity hash. The model is built in the
 * constructor and destroyed in onDestroy, so methods that reach the model must not run after that.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IControlBoardModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IControlBoardView;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ControlBoardPresenter extends BasePresenter {
    private IControlBoardView view;
    private IDoorBellCameraView cameraView;
    private IControlBoardModel model;
    private Context context;

    /**
     * The model is given this presenter's inherited mHandler and receives str unchanged. getDevId
     * is always read back from the model rather than kept here.
     */
    public ControlBoardPresenter(Context context, IControlBoardView iControlBoardView, IDoorBellCameraView iDoorBellCameraView, String str) {
        super(context);
        this.context = context;
        this.view = iControlBoardView;
        this.model = new CameraControlBoardModel2(context, this.mHandler, str);
        this.cameraView = iDoorBellCameraView;
    }

    @Override
    public void onDestroy() {
        ((BaseModel) this.model).onDestroy();
        this.model = null;
        super.onDestroy();
    }

    /**
     * Passes str unchanged to the model's handleCommand.
     */
    public void setDevId(String str) {
        this.model.handleCommand(str);
    }

    /**
     * Runs only when requestPermission returns true for storage writes, with request code 10. The
     * loading indicator is shown before the branch. In the STOP and START branches it stays up
     * until handleMessage gets one of codes 2019 to 2023, while the no-storage branch hides it at
     * once and shows a toast.
     */
    public void toggleRecord(Message message) {
        if (Permissions.requestPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE", 10, R.string.pps_open_storage)) {
            this.cameraView.showLoading();
            if (this.model.isRecording()) {
                CameraEventSender.sendEvent(this.model.getDevId(), CameraNotifyModel.CameraAction.RECORD_OPERATION, CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(this));
            } else if (Permissions.canWriteToStorage()) {
                // START is sent from a subscription on Schedulers.single(), so sendEvent runs on
                // that scheduler's thread rather than the caller's. STOP, in the branch above, is
                // sent directly.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> observableEmitter) {
                        CameraEventSender.sendEvent(ControlBoardPresenter.this.model.getDevId(), CameraNotifyModel.CameraAction.RECORD_OPERATION, CameraNotifyModel.CameraSubAction.START, System.identityHashCode(ControlBoardPresenter.this));
                    }
                }).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();
            } else {
                this.cameraView.hideLoading();
                ToastUtil2.showLongToast(this.context, R.string.pps_not_storage);
            }
        }
    }

    /**
     * Needs the same storage permission as recording. message.obj must be a String or null, since
     * it is cast and passed as the event's data. No loading indicator is shown for snapshots.
     */
    public void takeSnapshot(Message message) {
        if (Permissions.requestPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE", 10, R.string.pps_open_storage)) {
            if (Permissions.canWriteToStorage()) {
                CameraEventSender.sendEventWithData(this.model.getDevId(), CameraNotifyModel.CameraAction.SNAP_OPERATION, CameraNotifyModel.CameraSubAction.START, (String) message.obj, System.identityHashCode(this));
            } else {
                ToastUtil2.showLongToast(this.context, R.string.pps_not_storage);
            }
        }
    }

    /**
     * Uses RECORD_AUDIO with request code 11. A stop is sent whenever the model reports talking,
     * and only a new start checks isRecordAudioAvailable.
     */
    public void toggleTalk(Message message) {
        if (Permissions.requestPermission(this.context, "android.permission.RECORD_AUDIO", 11, R.string.pps_open_recording)) {
            if (this.model.isTalking()) {
                CameraEventSender.sendEvent(this.model.getDevId(), CameraNotifyModel.CameraAction.TALK_OPERATION, CameraNotifyModel.CameraSubAction.STOP, System.identityHashCode(this));
            } else if (Permissions.isRecordAudioAvailable()) {
                CameraEventSender.sendEvent(this.model.getDevId(), CameraNotifyModel.CameraAction.TALK_OPERATION, CameraNotifyModel.CameraSubAction.START, System.identityHashCode(this));
            } else {
                ToastUtil2.showLongToast(this.context, R.string.pps_not_recording);
            }
        }
    }

    private void refreshControlBoard(Message message) {
        this.view.updateControlBoard();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returns true for every code, listed or not. Codes 2019 to 2023 both hide the loading
        // indicator and refresh the board, while 2033 and 2041 only refresh it.
        switch (message.what) {
            case 91293:
                toggleTalk(message);
                break;
            case 91294:
                toggleRecord(message);
                break;
            case 91295:
                takeSnapshot(message);
                break;
            case 91297:
                this.view.loadControlBoard(this.model.getDevId());
                break;
            case 91299:
                reloadCamera();
                break;
            case 91300:
                this.view.reloadControlBoard(this.model.getDevId());
                break;
            case 2019:
            case 2020:
            case 2021:
            case 2022:
            case 2023:
                this.cameraView.hideLoading();
                refreshControlBoard(message);
                break;
            case 2033:
            case 2041:
                refreshControlBoard(message);
                break;
        }
        return true;
    }

    private void reloadCamera() {
        this.cameraView.reload();
    }

    public List<ControlFuncBean> getControlFuncs() {
        return this.model.getControlFuncs();
    }
}
