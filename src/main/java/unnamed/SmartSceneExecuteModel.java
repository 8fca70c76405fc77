/*
 * Tracks how far the actions of one smart scene have got while it runs. The constructor goes
 * through the scene's non-group actions and registers a data-point listener once per device entity
 * id the SDK can resolve: plain devices directly, Bluetooth mesh and SIG mesh devices through
 * their mesh id. getExecutableTasks then builds wrappers from the actions, tagging those that
 * follow a delay action. A non-empty update from a listened device marks the matching wrappers
 * successful and posts message 909 to the handler with the wrapper's index as arg1.
 * hasTimeOutTasks later flags online devices whose tasks never succeeded, and onDestroy removes
 * the listeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.model.ISceneExecuteModel;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneExecuteModel extends BaseModel implements ISceneExecuteModel {
    private SmartSceneBean sceneBean;
    /**
     * Holds both Bluetooth mesh and SIG mesh instances, so a single unregister loop covers both
     * kinds.
     */
    private List<ITuyaBlueMeshDevice> blueMeshDevices = new ArrayList<>();
    private List<ITuyaDevice> devices = new ArrayList<>();
    /**
     * Runs parallel to delayTasks: the entry at index i is the delay in seconds recorded for
     * delayTasks at index i.
     */
    private List<Integer> delayTimes = new ArrayList<>();
    private List<SceneTaskWrapper> delayTasks = new ArrayList<>();
    /**
     * Filled only by getExecutableTasks. Every listener reads this field when a callback fires, so
     * updates arriving before that call match no task.
     */
    private List<SceneTaskWrapper> executableTasks;

    public SmartSceneExecuteModel(Context context, SafeHandler handler, SmartSceneBean sceneBean) {
        super(context, handler);
        this.sceneBean = sceneBean;
        // Assigned before registerDevices, so a listener that fires early iterates an empty list
        // instead of hitting null.
        executableTasks = new ArrayList<>();
        registerDevices();
    }

    /**
     * Deduplicates by entity id, not by mesh id, so two devices in the same mesh each get their
     * own mesh instance. Group actions are skipped because their entity id is not a device. A null
     * or empty id is looked up as "". Unresolved ids are skipped without being recorded.
     */
    private void registerDevices() {
        List<SceneTask> sceneTaskList = sceneBean.getActions();
        List<String> entityIds = new ArrayList<>();
        if (sceneTaskList != null) {
            for (SceneTask sceneTask : sceneTaskList) {
                String entityId = sceneTask.getEntityId();
                if (!TextUtils.equals("deviceGroupDpIssue", sceneTask.getActionExecutor())) {
                    DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(TextUtils.isEmpty(entityId)?"":entityId);
                    if (devBean == null || entityIds.contains(entityId)) {
                        continue;
                    }
                    // A BLE mesh device that is neither Bluetooth mesh nor SIG mesh gets no
                    // listener, but its id is still recorded at the end of the loop.
                    if (devBean.isBleMesh()) {
                        if (devBean.isBlueMesh()) {
                            registerBlueMeshDevice(devBean.getMeshId());
                        } else if (devBean.isSigMesh()) {
                            registerSigMeshDevice(devBean.getMeshId());
                        }
                    } else {
                        registerDevice(entityId);
                    }
                    entityIds.add(entityId);
                }
            }
        }
    }

    /**
     * The instance is kept in devices so that unregisterDevices can detach its listener later.
     */
    private void registerDevice(String devId) {
        ITuyaDevice tuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        tuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                L.e("DPUPDATE", "devId：" + devId + ":" + dpStr);
                // Matches by comparing the wrapper's entity id with the reporting device id. Every
                // wrapper for that device is marked and posts its own message, and an empty dpStr
                // changes nothing.
                for (SceneTaskWrapper sceneTaskWrapper : executableTasks) {
                    if (sceneTaskWrapper.getEntityId().equals(devId)) {
                        if (!TextUtils.isEmpty(dpStr)) {
                            sceneTaskWrapper.setExecuteSuccess(true);
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(909, executableTasks.indexOf(sceneTaskWrapper)));
                        }
                    }
                }
            }

            @Override
            public void onRemoved(String s) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
        devices.add(tuyaDevice);
    }

    /**
     * Mesh callbacks report a node id rather than a device id. The listener therefore resolves
     * each wrapper's device bean and compares node ids, and wrappers whose bean cannot be found
     * are never matched.
     */
    private void registerBlueMeshDevice(String meshId) {
        ITuyaBlueMeshDevice tuyaDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
        tuyaDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr, boolean trigger) {
                L.e("DPUPDATE_MESH", "devId：" + devId + ":" + dpStr + ":" + trigger);
                for (SceneTaskWrapper sceneTaskWrapper : executableTasks) {
                    String entityId = sceneTaskWrapper.getEntityId();
                    DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
                    if (devBean != null && TextUtils.equals(devBean.getNodeId(), devId)) {
                        if (!TextUtils.isEmpty(dpStr)) {
                            sceneTaskWrapper.setExecuteSuccess(true);
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(909, executableTasks.indexOf(sceneTaskWrapper)));
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(List<String> meshIdList, List<String> meshNodeId, String meshId) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onRawDataUpdate(byte[] bytes) {

            }

            @Override
            public void onRemoved(String s) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
        blueMeshDevices.add(tuyaDevice);
    }

    /**
     * Same matching as the Bluetooth mesh listener, through a SIG mesh instance. It is stored in
     * the same list, so unregisterDevices handles it too.
     */
    private void registerSigMeshDevice(String meshId) {
        ITuyaBlueMeshDevice tuyaDevice = TuyaHomeSdk.newSigMeshDeviceInstance(meshId);
        tuyaDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr, boolean trigger) {
                L.e("DPUPDATE_SIGMESH", "devId：" + devId + ":" + dpStr + ":" + trigger);
                for (SceneTaskWrapper sceneTaskWrapper : executableTasks) {
                    String entityId = sceneTaskWrapper.getEntityId();
                    DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
                    if (devBean != null && TextUtils.equals(devBean.getNodeId(), devId)) {
                        if (!TextUtils.isEmpty(dpStr)) {
                            sceneTaskWrapper.setExecuteSuccess(true);
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(909, executableTasks.indexOf(sceneTaskWrapper)));
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(List<String> meshIdList, List<String> meshNodeId, String meshId) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onRawDataUpdate(byte[] bytes) {

            }

            @Override
            public void onRemoved(String s) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
        blueMeshDevices.add(tuyaDevice);
    }

    /**
     * Only detaches listeners. The instance lists are not cleared.
     */
    private void unregisterDevices() {
        if (!devices.isEmpty()) {
            for (ITuyaDevice tuyaDevice : devices) {
                tuyaDevice.unRegisterDevListener();
            }
        }
        if (!blueMeshDevices.isEmpty()) {
            for (ITuyaBlueMeshDevice meshDevice : blueMeshDevices) {
                meshDevice.unRegisterMeshDevListener();
            }
        }
    }

    @Override
    public List<Integer> getDelayTimes() {
        return delayTimes;
    }

    @Override
    public List<SceneTaskWrapper> getDelayTasks() {
        return delayTasks;
    }

    @Override
    public List<SceneTaskWrapper> getExecutableTasks() {
        // Builds only while the list is empty, and every later call returns the same list
        // instance.
        if (executableTasks.isEmpty()) {
            List<SceneTask> sceneTaskList = this.sceneBean.getActions();
            if (sceneTaskList != null) {
                // time and seconds carry the most recent delay forward to the next non-delay task,
                // then reset after it. Example: for actions [delay 1 min 30 s, A, B], A gets
                // seconds 90 and the text "30" plus the second unit, while B is still marked
                // delayed but gets null time and 0 seconds.
                String time = null;
                int seconds = 0;
                // once a delay action has been seen, every following task is marked as delayed
                boolean hasDelayAction = false;
                for (SceneTask sceneTask : sceneTaskList) {
                    if (TextUtils.equals(sceneTask.getActionExecutor(), "delay")) {
                        // The casts assume the executor properties hold String values.
                        String minutes = (String) sceneTask.getExecutorProperty().get("minutes");
                        String secondes = (String) sceneTask.getExecutorProperty().get("seconds");
                        if (!TextUtils.isEmpty(minutes) && !TextUtils.equals(minutes, "0")) {
                            time = minutes + mContext.getString(R.string.scene_time_unit_minute);
                        }
                        // When both fields are non-zero, the seconds text overwrites the minutes
                        // text. The numeric total below still counts both.
                        if (!TextUtils.isEmpty(secondes) && !TextUtils.equals(secondes, "0")) {
                            time = secondes + mContext.getString(R.string.scene_time_unit_second);
                        }
                        // minutes * 60 + seconds, with an empty field counted as 0. A non-numeric
                        // value makes parseInt throw NumberFormatException.
                        seconds = ((TextUtils.isEmpty(minutes) ? 0 : Integer.parseInt(minutes)) * 60) + (TextUtils.isEmpty(secondes) ? 0 : Integer.parseInt(secondes));
                        hasDelayAction = true;
                    } else {
                        SceneTaskWrapper wrapper = new SceneTaskWrapper(sceneTask);
                        // Starts as unconfirmed. For a plain device only a matching data-point
                        // update turns this to true.
                        wrapper.setExecuteSuccess(false);
                        DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(wrapper.getEntityId());
                        if (devBean != null) {

                            wrapper.setDevIconUrl(devBean.getIconUrl());

                            if (TextUtils.isEmpty(wrapper.getEntityName())) {
                                wrapper.setEntityName(devBean.getName());
                            }

                            // A BLE mesh device that is online counts as successful immediately,
                            // without waiting for a listener update, so it can never be flagged as
                            // timed out.
                            if (devBean.isBleMesh()) {
                                boolean online = DeviceOnlineChecker.isDeviceOnline(devBean);
                                wrapper.setOnline(online);
                                if (online) {
                                    wrapper.setExecuteSuccess(true);
                                }
                            } else {
                                wrapper.setOnline(devBean.getIsOnline());
                            }
                        } else {
                            wrapper.setDevIconUrl("");
                        }
                        // For group actions the entity id is parsed as a numeric group id, and a
                        // non-numeric id throws NumberFormatException. The group icon replaces the
                        // device icon only when it is non-null.
                        if (TextUtils.equals(wrapper.getActionExecutor(), "deviceGroupDpIssue")) {
                            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(sceneTask.getEntityId()));
                            if (groupBean != null && groupBean.getIconUrl() != null) {
                                wrapper.setDevIconUrl(groupBean.getIconUrl());
                            }
                        }
                        if (hasDelayAction) {
                            wrapper.setDelay(true);
                            wrapper.setDeleyTime(time);
                            delayTimes.add(seconds);
                            delayTasks.add(wrapper);
                        }
                        // Only actions whose executor SceneTaskManager recognises become trackable
                        // tasks. Other actions can still appear in delayTasks.
                        if (SceneTaskManager.getInstance().isKnownExecutor(wrapper.getActionExecutor())) {
                            executableTasks.add(wrapper);
                        }
                        // Reset so the delay applies only to the first task after a delay action.
                        time = null;
                        seconds = 0;
                    }
                }
            }
        }
        return executableTasks;
    }

    @Override
    public boolean hasTimeOutTasks() {
        boolean hasTimeOutTask = false;
        if (executableTasks != null) {
            for (SceneTaskWrapper sceneTaskWrapper : executableTasks) {
                DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTaskWrapper.getEntityId());
                if (devBean != null && devBean.getIsOnline() && !sceneTaskWrapper.isExecuteSuccess()) {
                    sceneTaskWrapper.setTimeOut(true);
                    hasTimeOutTask = true;
                }
            }
        }
        return hasTimeOutTask;
    }

    @Override
    public boolean hasTimeOutTasks(String varEntityId) {
        boolean hasTimeOutTask = false;
        if (executableTasks != null) {
            for (SceneTaskWrapper sceneTaskWrapper : executableTasks) {
                if (TextUtils.equals(varEntityId, sceneTaskWrapper.getEntityId())) {
                    DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTaskWrapper.getEntityId());
                    if (devBean != null && devBean.getIsOnline() && !sceneTaskWrapper.isExecuteSuccess()) {
                        sceneTaskWrapper.setTimeOut(true);
                        hasTimeOutTask = true;
                    }
                }
            }
        }
        return hasTimeOutTask;
    }

    @Override
    public String getSceneName() {
        return sceneBean.getName();
    }

    @Override
    public void markDelayFinished(SceneTaskWrapper task) {
        if (executableTasks != null) {
            for (SceneTaskWrapper sceneTaskWrapper : executableTasks) {
                if (TextUtils.equals(task.getEntityId(), sceneTaskWrapper.getEntityId()) && TextUtils.equals(task.getId(), sceneTaskWrapper.getId())) {
                    sceneTaskWrapper.setDelayFinish(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        unregisterDevices();
    }
}
