/*
 * Holds the camera panel's state and decides which control buttons exist and how each is shown.
 * The constructor builds one list of panel functions for live preview and one for playback, then
 * registers for camera events. onEventMainThread updates the connected, playing, recording and
 * talking flags and forwards results to mHandler as numeric messages. getPreviewControlBeans and
 * getPlaybackControlBeans turn the lists plus these flags into ControlFuncBean lists, and
 * onPanelClick routes a click to the matching function. onDestroy unregisters from the event bus
 * and releases the device manager.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.base.func.IPanelFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.whitepanel.model.ITYControlBoardModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * camera control board model
 */
public class CameraControlBoardModel extends BaseModel implements CameraNotifyEvent,
        ITYControlBoardModel {

    private DeviceBean deviceBean;

    private ITuyaMqttCameraDeviceManager deviceManager;

    /**
     * The preview list is rebuilt on every getPreviewControlBeans call. The playback list is built
     * once in the constructor, so statuses set on playback functions persist between calls.
     */
    private List<IPanelFunc> previewFuncs;
    private List<IPanelFunc> playbackFuncs;

    /**
     * Set true only by a CONNECT event with status 1, and cleared by CONNECT status 2 and by any
     * SESSION event. Gates the preview buttons.
     */
    private boolean connected;
    /**
     * Tracks whether playback is running, based on PLAYBACK_DATA events. Gates the playback
     * buttons.
     */
    private boolean playing;
    private ICameraP2P.PLAYMODE playMode = ICameraP2P.PLAYMODE.LIVE;
    private boolean recording = false;
    private boolean talking;


    public CameraControlBoardModel(Context context, SafeHandler mHandler, String devId) {
        super(context, mHandler);
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        deviceManager = new MqttCameraDeviceManager(devId, this);
        // deviceManager must be assigned before this call, because the preview list asks it which
        // features are supported.
        rebuildPreviewFuncs();
        rebuildPlaybackFuncs();
        // Registered last, once both lists exist. Paired with the unregister in onDestroy.
        TuyaSdk.getEventBus().register(this);
    }

    private void rebuildPreviewFuncs() {
        // Reusing the list keeps the field reference stable across rebuilds. The order of the adds
        // below is the order of the returned beans.
        if (previewFuncs == null) {
            previewFuncs = new ArrayList<>();
        } else {
            previewFuncs.clear();
        }
        //静音
        if (deviceManager.isMuteSupported()) {
            previewFuncs.add(new MuteFunc());
        }
        PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, getDevId());
        // -1 means the preference was never stored. For example, a count of 2 adds PreviewFunc2, a
        // count of 1 adds it only when hardwareCapability is 2, and a missing count adds nothing.
        int hardwarecount = preferenceHelper.getInt("hardwareCapability_count", -1);
        if (hardwarecount == 2) {
            previewFuncs.add(new PreviewFunc2());
        } else if (hardwarecount == 1 && preferenceHelper.getInt("hardwareCapability", -1) == 2) {
            previewFuncs.add(new PreviewFunc2());
        }

        if (deviceManager.isPtzSupported()) {
            previewFuncs.add(new DirectionControlFunc());
        }

        // PreviewFunc, RecordFunc and SettingsFunc are added on every rebuild. Mute, direction and
        // light are added only when the device manager reports support.
        previewFuncs.add(new PreviewFunc(getDevId()));
        previewFuncs.add(new RecordFunc(getDevId()));
        previewFuncs.add(new SettingsFunc());
        if (deviceManager.isLightSupported()) {
            previewFuncs.add(new LightControlFunc());
        }
    }

    private void rebuildPlaybackFuncs() {
        if (playbackFuncs == null) {
            playbackFuncs = new ArrayList<>();
        } else {
            playbackFuncs.clear();
        }

        // Playback has a fixed set of four functions with no capability checks, with
        // CalendarControlFunc first.
        playbackFuncs.add(new CalendarControlFunc());
        playbackFuncs.add(new PreviewFunc(getDevId()));
        playbackFuncs.add(new RecordFunc(getDevId()));
        playbackFuncs.add(new SettingsFunc());
    }

    /**
     * Sets each function's status from the current flags and collects its bean in list order.
     * Checks run by priority: recording wins over everything. After that, preview looks at the
     * connection, while playback looks at play state 5 and then the playing flag.
     */
    private List<ControlFuncBean> buildControlBeans(List<IPanelFunc> funcList, boolean isPreview) {
        List<ControlFuncBean> beans = new ArrayList<>();
        if (isPreview) {
            //预览
            if (isRecording()) {
                //录制中只有PreviewFunc可用并选中，其余不可以点击
                for (IPanelFunc func : funcList) {
                    // During recording PreviewFunc is the only enabled button and is marked
                    // SELECT; every other function is UN_ENABLE.
                    if (!(func instanceof PreviewFunc)) {
                        func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                    } else {
                        func.setStatus(ControlFuncBean.STATUS.SELECT);
                    }
                    beans.add(func.getControlFuncBean());
                }
            } else {
                if (!connected) {
                    //链接没有完成 除设置外全部禁用
                    for (IPanelFunc func : funcList) {
                        // Before the connection completes, SettingsFunc is the only function left
                        // untouched, so it keeps whatever status it had.
                        if (!(func instanceof SettingsFunc)) {
                            func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                        }
                        beans.add(func.getControlFuncBean());
                    }
                } else {
                    //链接完成了
                    for (IPanelFunc func : funcList) {
                        // Once connected, every function is UN_SELECT except PreviewFunc2, which
                        // mirrors the talking flag.
                        if (func instanceof PreviewFunc2) {
                            //要判断通话状态
                            if (talking) {
                                func.setStatus(ControlFuncBean.STATUS.SELECT);
                            } else {
                                func.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                            }
                        } else {
                            func.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                        }
                        beans.add(func.getControlFuncBean());
                    }
                }
            }
        } else {
            //回放
            if (isRecording()) {
                //录制中只有PreviewFunc可用并选中，其余不可以点击
                for (IPanelFunc func : funcList) {
                    if (!(func instanceof PreviewFunc)) {
                        func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                    } else {
                        func.setStatus(ControlFuncBean.STATUS.SELECT);
                    }
                    beans.add(func.getControlFuncBean());
                }
            } else {
                // getPlayState falls back to 5 when it gets no Integer, so an unknown state also
                // disables every playback function.
                if (5 == getPlayState()) {
                    //播放状态为5时全部不可使用
                    for (IPanelFunc func : funcList) {
                        func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                        beans.add(func.getControlFuncBean());
                    }
                } else if (!playing) {
                    //播放没有完成
                    for (IPanelFunc func : funcList) {
                        // While not playing, only SettingsFunc and CalendarControlFunc remain
                        // selectable, and the rest are UN_ENABLE.
                        if (!(func instanceof SettingsFunc)) {
                            if (!(func instanceof CalendarControlFunc)) {
                                func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                            } else {
                                func.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                            }
                        } else {
                            func.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                        }
                        beans.add(func.getControlFuncBean());
                    }
                } else {
                    //播放完成可用
                    for (IPanelFunc func : funcList) {
                        func.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                        beans.add(func.getControlFuncBean());
                    }
                }
            }


        }
        return beans;
    }

    @Override
    public List<ControlFuncBean> getPreviewControlBeans() {
        // Rebuilding first picks up capability changes. Because the functions are new objects,
        // statuses from earlier calls are dropped.
        rebuildPreviewFuncs();
        return buildControlBeans(previewFuncs, true);
    }

    @Override
    public List<ControlFuncBean> getPlaybackControlBeans() {
        return buildControlBeans(playbackFuncs, false);
    }

    @Override
    public void onDestroy() {
        // deviceManager is set to null below, and getPlayState and getPreviewControlBeans
        // dereference it, so neither may be called after this.
        TuyaSdk.getEventBus().unregister(this);
        if (deviceManager != null) {
            deviceManager.destroy();
            deviceManager = null;
        }

    }

    @Override
    public void onPanelClick(String actionId) {
        // Searches the preview functions before the playback ones and stops at the first whose id
        // is a suffix of actionId. An id matching both lists goes to the preview instance, and an
        // unmatched id is ignored.
        List<IPanelFunc> all = new ArrayList<>();
        all.addAll(previewFuncs);
        all.addAll(playbackFuncs);
        for (IPanelFunc panelFunc : all) {
            if (actionId.endsWith(panelFunc.getId())) {
                panelFunc.performAction(actionId, mHandler);
                return;
            }
        }
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public boolean isTalking() {
        return talking;
    }

    @Override
    public void setPlayMode(ICameraP2P.PLAYMODE mode) {
        playMode = mode;
    }

    @Override
    public ICameraP2P.PLAYMODE getPlayMode() {
        return playMode;
    }

    @Override
    public String getDevId() {
        return deviceBean.getDevId();
    }

    @Override
    public void switchLight() {
        new CameraDpDevice(getDevId(), this).switchLight();
    }

    @Override
    public int getPlayState() {
        // Returns the value from I() only when ak() is true and that value is an Integer.
        // Otherwise it returns 5, which buildControlBeans treats as all playback buttons disabled.
        if (deviceManager.ak()) {
            Object ps = deviceManager.I();
            if (ps != null && ps instanceof Integer) {
                return (Integer) ps;
            }
        }
        return 5;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        switch (event.getAction()) {
            case CONNECT:
                handleConnect(event);
                break;
            case SESSION:
                // A SESSION event always counts as a disconnect. It reports 2033 with arg1 1 and
                // the event's error message as obj.
                connected = false;
                //断线
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, event.getErrorMsg()));
                break;
            case PREVIEW:
                handlePreview(event);
                break;
            case RECORD_RESULT:
                handleRecord(event);
                break;
            case PLAYBACK_DATA:
                handlePlayback(event);
                break;
            case MUTE_SET: {
                mHandler.sendEmptyMessage(2024);
            }
            break;
            case TALK_RESULT:
                handleTalk(event);
                break;
            case BULB:
                handleBulb(event);
                break;
            default:
        }
    }

    private void handleBulb(CameraNotifyModel event) {

    }


    private void handleConnect(CameraNotifyModel event) {
        switch (event.getStatus()) {
            // Status 1 marks connected. Status 2 marks disconnected and sends 2033 with arg1 1
            // like a session drop, but without an error message. Other statuses change nothing.
            case 1:
                connected = true;
                break;
            case 2:
                connected = false;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2033, 1));
                break;
            default:
                break;

        }
    }

    private void handlePreview(CameraNotifyModel event) {
        // Only START results are reported: status 1 becomes 2041 with arg1 0, and status 2 becomes
        // 2041 with arg1 1.
        if (event.getSubAction() == CameraNotifyModel.CameraSubAction.START) {
            switch (event.getStatus()) {
                case 1:
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 0));
                    break;
                case 2:
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 1));
                    break;
                default:
                    break;
            }
        }

    }

    private void handlePlayback(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            // Each playback sub-action updates playing before notifying, so a
            // getPlaybackControlBeans call made on that message sees the new state.
            case REQUEST_DAY_DATE:
                playing = false;
                resultError(2046, "", "");
                break;
            case START:
                switch (event.getStatus()) {
                    case 2:
                        playing = false;
                        resultError(2039, "", "play error");
                        break;
                    case 1:
                        playing = true;
                        // A successful start passes the event payload on through resultSuccess
                        // with code 2025.
                        resultSuccess(2025, event.getPayload());
                        break;
                    default:
                        break;
                }
                break;
            case RESUME:
                switch (event.getStatus()) {
                    case 1:
                        playing = true;
                        mHandler.sendEmptyMessage(2025);
                        break;
                    case 2:
                        playing = false;
                        break;
                    default:
                        break;
                }
                break;
            case PAUSE:
                switch (event.getStatus()) {
                    case 1:
                        playing = false;
                        // Pause and resume both send a bare 2025, so the two differ only in the
                        // playing flag.
                        mHandler.sendEmptyMessage(2025);
                        break;
                    default:
                        break;
                }
                break;
            case STOP:
                switch (event.getStatus()) {
                    case 1:
                        playing = false;
                        mHandler.sendEmptyMessage(2040);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void handleRecord(CameraNotifyModel event) {

        switch (event.getSubAction()) {
            case START:
                switch (event.getStatus()) {
                    case 1:
                        // recording is true only between a START with status 1 and a STOP result.
                        // START status 0 clears it without sending a message.
                        recording = true;
                        mHandler.sendEmptyMessage(2019);
                        break;
                    case 2:
                        recording = false;
                        mHandler.sendEmptyMessage(2018);
                        break;
                    case 0:
                        recording = false;
                        break;
                    default:
                        break;
                }

                break;
            case STOP:
                switch (event.getStatus()) {
                    case 2:
                        recording = false;
                        // Both stop outcomes clear recording and send 2020 with the payload as
                        // obj. Other statuses leave recording unchanged.
                        mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2020, event.getPayload()));
                        break;
                    case 1:
                        recording = false;
                        mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2020, event.getPayload()));
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void handleTalk(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case START:
                switch (event.getStatus()) {
                    case 1:
                        // talking feeds the PreviewFunc2 status in buildControlBeans. START status
                        // 1 sets it and sends 2022, START status 2 clears it with 2021, and STOP
                        // status 1 clears it with 2023.
                        talking = true;
                        mHandler.sendEmptyMessage(2022);
                        break;
                    case 2:
                        talking = false;
                        mHandler.sendEmptyMessage(2021);
                        break;
                    default:
                        break;

                }
                break;
            case STOP:

                switch (event.getStatus()) {
                    case 1:
                        talking = false;
                        mHandler.sendEmptyMessage(2023);
                        break;
                }
                break;
            default:
                break;
        }
    }
}
