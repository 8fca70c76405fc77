/*
 * Backs a camera control panel. It keeps a list of panel functions, tracks session, recording and
 * talk state from camera notification events, and reports outcomes through mHandler messages. The
 * constructor loads the device bean, creates a MqttCameraDeviceManager with this model, builds the
 * function list and registers on the event bus; onDestroy undoes the registration.
 * onEventMainThread updates the flags and hands talk and record results to helpers.
 * getControlFuncs derives each function's status from those flags, and handleCommand routes a
 * command to the function whose id ends it.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.base.func.IPanelFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IControlBoardModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class CameraControlBoardModel2 extends BaseModel implements CameraNotifyEvent, IControlBoardModel {

    private ITuyaMqttCameraDeviceManager cameraManager;
    private boolean recording;
    /**
     * Starts false, so until a connection is reported every function except settings is disabled.
     */
    private boolean sessionConnected;
    private DeviceBean device;

    private boolean talkActive;
    private List<IPanelFunc>  panelFuncs;

    /**
     * The order here matters. initFuncs needs cameraManager for supportsMute, and it needs device
     * because getDevId dereferences it, so a null bean makes construction throw. Event bus
     * registration comes last, so events only reach a fully built model.
     */
    public CameraControlBoardModel2(Context ctx, SafeHandler h, String devId) {
        super(ctx, h);
        recording = false;
        device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        cameraManager = new MqttCameraDeviceManager(devId, this);
        initFuncs();
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Clears an existing list so that a repeated call does not duplicate entries. MuteFunc goes
     * first and only with mute support, so the list holds six functions with mute and five
     * without. This order decides both the getControlFuncs order and which function wins in
     * handleCommand.
     */
    private void initFuncs() {
        CameraControlBoardModel2 obj = this;
        if (obj.panelFuncs == null) {
            obj.panelFuncs = new ArrayList<>();
        } else {
            obj.panelFuncs.clear();
        }
        if (cameraManager.supportsMute()) {
            panelFuncs.add(new MuteFunc());
        }
        obj.panelFuncs.add(new PreviewFunc2());
        obj.panelFuncs.add(new PreviewFunc(getDevId()));
        obj.panelFuncs.add(new RecordFunc(getDevId()));
        obj.panelFuncs.add(new SnapshotFunc());
        obj.panelFuncs.add(new SettingsFunc());
    }

    /**
     * Changes each function's status in place and returns their beans in list order; when z is
     * false, it returns an empty list. A missing session outranks recording, which outranks the
     * normal state. For example, connected, not recording and talking gives PreviewFunc2 SELECT
     * and every other function UN_SELECT.
     */
    private List<ControlFuncBean> buildFuncs(List<IPanelFunc> list, boolean z) {
        List<ControlFuncBean> arrayList = new ArrayList<>();
        if (z) {
            if (!sessionConnected) {
                // Without a session only the settings function stays usable
                for (IPanelFunc current : list) {
                    // SettingsFunc is left untouched, so it keeps whatever status an earlier build
                    // gave it.
                    if (!(current instanceof SettingsFunc)) {
                        current.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                    }
                    arrayList.add(current.getControlFuncBean());
                }
            } else if (isRecording()) {
                // While recording everything except the record function is disabled
                for (IPanelFunc current2 : list) {
                    // Only instances of PreviewFunc become SELECT, and SettingsFunc turns
                    // UN_ENABLE here along with the rest.
                    if (!(current2 instanceof PreviewFunc)) {
                        current2.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                    } else {
                        current2.setStatus(ControlFuncBean.STATUS.SELECT);
                    }
                    arrayList.add(current2.getControlFuncBean());
                }
            } else {
                for (IPanelFunc current3 : list) {
                    // Resets every function to UN_SELECT except PreviewFunc2, which mirrors
                    // talkActive.
                    if (current3 instanceof PreviewFunc2) {
                        if (talkActive) {
                            current3.setStatus(ControlFuncBean.STATUS.SELECT);
                        } else {
                            current3.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                        }
                    } else {
                        current3.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                    }
                    arrayList.add(current3.getControlFuncBean());
                }
            }
        }
        return arrayList;
    }

    @Override
    public void handleCommand(String str) {
        List<IPanelFunc> arrayList = new ArrayList<>();
        arrayList.addAll(panelFuncs);
        for (IPanelFunc iPanelFunc : arrayList) {
            if (str.endsWith(iPanelFunc.getId())) {
                iPanelFunc.performAction(str, mHandler);
                break;
            }
        }
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public boolean isTalking() {
        return talkActive;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in the constructor; without this call the bus keeps
        // delivering events to this model.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
	public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        switch (cameraNotifyModel.getAction()) {
            case CONNECT:
                if (cameraNotifyModel.getStatus() == 1) {
                    sessionConnected = true;
                    return;
                }
                return;
            case SESSION:
                sessionConnected = false;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, cameraNotifyModel.getErrorMsg()));
                return;
            case PREVIEW:
                // Only START matters here. Status 1 sends 2041 with arg1 0, statuses 0 and 2 send
                // 2041 carrying the error message, and any other status sends nothing.
                if (cameraNotifyModel.getSubAction() != CameraNotifyModel.CameraSubAction.START) {
                    return;
                }
                switch (cameraNotifyModel.getStatus()) {
                    case 0:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2041, cameraNotifyModel.getErrorMsg()));
                        return;
                    case 1:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 0));
                        return;
                    case 2:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2041, cameraNotifyModel.getErrorMsg()));
                        return;
                    default:
                        return;
                }
            case TALK_RESULT:
                onTalkResult(cameraNotifyModel);
                return;
            case RECORD_RESULT:
                onRecordResult(cameraNotifyModel);
                return;
            default:
                return;
        }
    }

    /**
     * START 0 clears recording silently, START 1 sets it and sends 2019, and START 2 clears it and
     * sends 2018. STOP 1 clears it and sends 2020 with the payload, STOP 2 clears it with 2018,
     * and any other STOP status leaves recording unchanged.
     */
    private void onRecordResult(CameraNotifyModel cameraNotifyModel) {
        switch (cameraNotifyModel.getSubAction()) {
            case START:
                switch (cameraNotifyModel.getStatus()) {
                    case 0:
                        recording = false;
                        return;
                    case 1:
                        recording = true;
                        mHandler.sendEmptyMessage(2019);
                        return;
                    case 2:
                        recording = false;
                        mHandler.sendEmptyMessage(2018);
                        return;
                    default:
                        return;
                }
            case STOP:
                switch (cameraNotifyModel.getStatus()) {
                    case 1:
                        recording = false;
                        mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2020, cameraNotifyModel.getPayload()));
                        return;
                    case 2:
                        recording = false;
                        mHandler.sendEmptyMessage(2018);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    /**
     * START 1 sets talkActive and sends 2022, START 2 clears it with 2021, and STOP 1 clears it
     * with 2023. START 0 and any other STOP status change nothing, so a STOP with status 2 keeps
     * talkActive true.
     */
    private void onTalkResult(CameraNotifyModel cameraNotifyModel) {
        switch (cameraNotifyModel.getSubAction()) {
            case START:
                switch (cameraNotifyModel.getStatus()) {
                    case 0:
                        return;
                    case 1:
                        talkActive = true;
                        mHandler.sendEmptyMessage(2022);
                        return;
                    case 2:
                        talkActive = false;
                        mHandler.sendEmptyMessage(2021);
                        return;
                    default:
                        return;
                }
            case STOP:
                switch (cameraNotifyModel.getStatus()) {
                    case 1:
                        talkActive = false;
                        mHandler.sendEmptyMessage(2023);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    @Override
    public List<ControlFuncBean> getControlFuncs() {
        // Always passes true, and the list always holds at least five functions, so the result is
        // never empty.
        return buildFuncs(panelFuncs, true);
    }

    @Override
	public String getDevId() {
        return this.device.getDevId();
    }
}
