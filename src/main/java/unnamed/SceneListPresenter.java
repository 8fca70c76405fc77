/*
 * Lists and runs the scenes that involve one device or group, named by entityId and the group
 * flag. loadScenes asks SceneDataManager for the entity's two scene lists, stores them and posts
 * message 22222, whose handler shows both lists or the empty view; clicks, toggles and edit
 * results index into those stored lists, so they need the load to have completed. executeScene
 * checks the scene's status, then opens the editor, toasts, or starts the execute screen and
 * dispatches the actions: notify tasks are held back, local ZigBee sub-device actions run locally,
 * and the rest go to the cloud or straight to devices and groups through DpPublisher. A Timer
 * spaces mesh publishes and is cancelled in onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.api.SceneMainService;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuya.smart.scene.main.activity.MatrixSceneExecuteActivity;
import com.tuya.smart.scene.main.view.IManualAndSmartView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 场景列表
 *
 */
public class SceneListPresenter extends BasePresenter {

    private Activity activity;
    private IManualAndSmartView view;

    /**
     * true means entityId is a numeric group id read with Long.parseLong; false means it is a
     * device id.
     */
    private boolean group;
    private String entityId;//可能是groupId,可能是deviceId
    private SceneListModel sceneHelper;
    /**
     * Both lists are set by the loadScenes callback and stay null until then.
     */
    private List<SmartSceneBean> smartScenes;
    private List<SmartSceneBean> manualScenes;
    /**
     * One timer shared by every mesh publish in issueTasks; cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * Set by getEntityName when the device or group is missing from local data; loadScenes then
     * shows the empty view instead of requesting scenes.
     */
    private boolean infoMissing = false;

    /**
     * @param group group or device
     */
    public SceneListPresenter(Activity activity, IManualAndSmartView view, boolean group, String entityId) {
        this.activity = activity;
        this.view = view;

        this.entityId = entityId;
        sceneHelper = new SceneListModel(activity, mHandler);
        this.group = group;
        timer = new Timer();
    }

    /**
     * Looks the entity up in the SDK's local data; on a miss it toasts, sets infoMissing and
     * returns an empty string, so it has to run before loadScenes for that flag to take effect.
     */
    public String getEntityName() {
        String deviceOrGroupName;

        if (!group) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
            if (deviceBean == null) {
                ToastUtil2.showLongToast(activity, R.string.scene_not_find_dev_info);
                infoMissing = true;
                return "";
            }
            deviceOrGroupName = deviceBean.getName();
        } else {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(entityId));
            if (null == groupBean) {
                ToastUtil2.showLongToast(activity, R.string.scene_not_find_dev_info);
                infoMissing = true;
                return "";
            }
            deviceOrGroupName = groupBean.getName();
        }
        return deviceOrGroupName;
    }

    /**
     * Family id 0 means no current home, so the result is false without querying; otherwise admin
     * rights come from the home bean.
     */
    public boolean isHomeAdmin() {
        HomeBean familyBean = null;
        if (SceneTextUtils.getFamilyId() != 0) {
            familyBean = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
        }
        return familyBean != null && familyBean.isAdmin();
    }


    /**
     * @param type 场景类别
     */
    public void onItemClick(int position, int type) {
        // Type 2 items come from manualScenes and open the smart editor; the element must be a
        // SceneMenuBean or the cast throws ClassCastException. Any other type executes the
        // smartScenes item with the user's admin flag.
        if (type == 2) {
            SceneMenuBean menuBean = (SceneMenuBean) manualScenes.get(position);
            openSmartEdit(menuBean);
        } else {
            executeScene(smartScenes.get(position), isHomeAdmin());
        }
    }

    public void editSceneAt(int position) {
        openManualEdit(smartScenes.get(position));
    }

    /**
     * Flips the enabled flag on the stored bean, sends it to the model and redraws the row with
     * update code 100.
     */
    public void toggleEnabled(int position) {
        SmartSceneBean sceneBean = manualScenes.get(position);
        if (sceneBean == null) {
            return;
        }
        if (sceneBean.isEnabled()) {
            sceneBean.setEnabled(false);
        } else {
            sceneBean.setEnabled(true);
        }
        // 更新数据到本地
        manualScenes.set(position, sceneBean);
        // The row is redrawn right away, without waiting for the model's switch request to finish.
        sceneHelper.switchSceneEnabled(sceneBean);
        view.updateSceneItem(position, manualScenes.get(position), 100);
    }

    public void checkEmpty() {
        // Needs both lists loaded; called earlier, size() on a null list throws.
        if (smartScenes.size() + manualScenes.size() == 0) {
            view.showEmptyView();
        }
    }


    /**
     * 获取设备或者群组当前区域的场景数据
     */
    public void loadScenes() {
        if (infoMissing) {
            view.showEmptyView();
            return;
        }
        // The listener stores the lists and posts 22222 rather than touching the view, so the view
        // update runs on mHandler's thread.
        SceneDataManager.getInstance().requestSceneData(entityId, new SceneCacheDataManager.SceneDataRequestListener() {
            @Override
            public void onSceneDataLoaded(List<SmartSceneBean> smartSceneBeanList, List<SmartSceneBean> sceneMenuBeanList) {
                smartScenes = smartSceneBeanList;
                manualScenes = sceneMenuBeanList;
                mHandler.sendEmptyMessage(22222);
            }

            @Override
            public void onSceneDataError(String errorCode, String errorMessage) {
                // On error the stored lists are left as they were and only the message is toasted.
                ToastUtil2.showLongToast(activity, errorMessage);
            }
        });
    }

    /**
     * Reads "type" and the edited "SmartSceneBean" from the returned intent and matches the scene
     * by id in each list separately, so one scene can update a row in both. Type 2 maps to codes
     * 101 (smartScenes) and 104 (manualScenes), type 3 to 102 and 103; other types change nothing.
     */
    public void handleSceneUpdate(Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        int type = bundle.getInt("type");
        SmartSceneBean sceneBean = (SmartSceneBean) bundle.getSerializable("SmartSceneBean");
        if (sceneBean == null) {
            return;
        }
        // handle smartScenes
        int pos = -1;
        for (int i = 0; i < smartScenes.size(); i++) {
            if (smartScenes.get(i).getId().equals(sceneBean.getId())) {
                pos = i;
                break;
            }
        }
        if (pos != -1 && type == 2) {
            view.updateSceneItem(pos, sceneBean, 101);
        } else if (pos != -1 && type == 3) {
            view.updateSceneItem(pos, sceneBean, 102);
        }

        // handle menuScenes
        pos = -1;
        for (int i = 0; i < manualScenes.size(); i++) {
            if (manualScenes.get(i).getId().equals(sceneBean.getId())) {
                pos = i;
                break;
            }
        }
        if (pos != -1 && type == 2) {
            view.updateSceneItem(pos, sceneBean, 104);
        } else if (pos != -1 && type == 3) {
            view.updateSceneItem(pos, sceneBean, 103);
        }
    }

    /**
     * 判断场景中是否含有当前设备或者群组的id
     */
    public boolean isDeviceInScene(SmartSceneBean sceneBean) {
        // A condition on this entity id counts as a match.
        if (sceneBean.getConditions() != null) {
            for (SceneCondition condition : sceneBean.getConditions()) {
                if (condition.getEntityId().equals(entityId)) {
                    return true;
                }
            }
        }
        if (sceneBean.getActions() != null) {
            for (SceneTask task : sceneBean.getActions()) {
                // A group action matches only when entityId is a device: the task's group is
                // loaded and its member devices are compared with entityId. Other actions match on
                // their own entity id.
                if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor()) && TuyaHomeSdk.getDataInstance().getDeviceBean(entityId) != null) {
                    String id = task.getEntityId();
                    GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(id));
                    if (groupBean != null) {
                        List<DeviceBean> deviceBeans = groupBean.getDeviceBeans();
                        for (DeviceBean bean : deviceBeans) {
                            if (TextUtils.equals(bean.getDevId(), entityId)) {
                                return true;
                            }
                        }
                    }

                } else if (task.getEntityId().equals(entityId)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for every message, and the base handleMessage is not called.
        switch (msg.what) {
            case 22222:
                if (smartScenes.size() + manualScenes.size() == 0) {
                    view.showEmptyView();
                } else {
                    view.showSceneList(smartScenes, 1);
                    view.showSceneList(manualScenes, 2);
                }
                break;

            // 20003 carries an optional string that is toasted when present.
            case 20003:
                if (null != msg.obj) {
                    String tempStr = (String) msg.obj;
                    ToastUtil2.showLongToast(activity, tempStr);
                }

                break;
        }
        return true;
    }

    /**
     * 配置智能（手动场景）
     */
    public void openManualEdit(SmartSceneBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = ManualEditActivity.createIntent(activity);

        SmartSceneBean sceneBean = SceneDataManager.getInstance().getScene(bean.getId());
        if (sceneBean != null) {
            // A cached scene with no conditions gets a single placeholder condition of entity type
            // 99 before it is written back; scenes that have conditions are written back
            // unchanged.
            if (sceneBean.conditions == null || sceneBean.conditions.isEmpty()) {
                List<SceneCondition> conditions = new ArrayList<>();
                SceneCondition condition = new SceneCondition();
                condition.setEntityType(99);
                conditions.add(condition);
                sceneBean.setConditions(conditions);
            }
            SceneDataManager.getInstance().updateScene(sceneBean);
        }

        intent.putExtra("imageUri", bean.getBackground());
        // Uses request code 909, the same one openSmartEdit uses, so a result handler cannot tell
        // the two editors apart by that code.
        ActivityCompat.startActivityForResult(activity, intent, 909, null);
    }

    /**
     * 执行手动场景
     */
    public void executeScene(SmartSceneBean bean, boolean isAdmin) {
        // A scene with no id but with a code is skipped entirely.
        if (TextUtils.isEmpty(bean.getId()) && !TextUtils.isEmpty(bean.getCode())) {
            return;
        }
        int strRes = -1;
        // getSceneStatus takes a SceneMenuBean, so the bean must be one. Status 0 runs the scene;
        // 1 and 3 toast offline or abnormal; 2 and -1 open the manual editor for admins or show
        // no-permission for others, leaving strRes at -1 so nothing else happens; other values do
        // nothing.
        int status = sceneHelper.getSceneStatus((SceneMenuBean) bean);
        switch (status) {
            case 0:
                strRes = 0;
                break;
            case 1:
                strRes = com.tuyasmart.stencil.R.string.ty_smart_scene_all_device_offline;
                break;
            case 3:
                strRes = com.tuyasmart.stencil.R.string.ty_smart_scene_all_device_abnor;
                break;
            case -1:
            case 2:
                if (isAdmin) {
                    openManualEdit(bean);
                } else {
                    view.showNoPermission();
                }
                break;
            default:
                break;
        }

        if (strRes == 0) {
            // Recommended scenes only open the execute screen and are handed to the model; no task
            // is issued from here.
            if (bean.isRecommended()) {//推荐场景
                launchExecuteScene(bean);
                sceneHelper.recommendScene(bean);
            } else {//普通场景
                // step0: remove the notify tasks firstly, and hold them a while checking with the other flags
                List<SceneTask> sceneTasks = bean.getActions();
                // temp keeps the full action list; it drives the device checks below and is put
                // back into the bean at the end.
                List<SceneTask> temp = new ArrayList<>();
                temp.addAll(sceneTasks);
                List<SceneTask> smsOrAppPush = new ArrayList<>();
                for (SceneTask task : sceneTasks) {
                    if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger") || TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")
                            || TextUtils.equals(task.getActionExecutor(), "smsSend")) {
                        smsOrAppPush.add(task);
                    }
                }
                bean.getActions().removeAll(smsOrAppPush);
                if (bean.getActions() != null) {
                    bean.getActions().removeAll(smsOrAppPush);
                }

                // The execute screen receives the bean serialized to JSON without the notify
                // tasks.
                launchExecuteScene(bean);

                boolean hasZigbeeSubDev = false;
                List<SceneTask> zigbeeSubDevActions = new ArrayList<>();
                boolean hasMusicAction = false;
                boolean allDeviceOnline = true;
                // Walks the full list, notify tasks included. A task goes local when its device is
                // a locally online ZigBee sub-device with valid extra ids; any non-device executor
                // marks the scene for the cloud; any locally offline device, or offline member of
                // a group, clears allDeviceOnline.
                for (SceneTask task : temp) {
                    String id = task.getEntityId();
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(id);
                    if (deviceBean != null && deviceBean.isZigBeeSubDev() && deviceBean.getIsLocalOnline() && SceneTextUtils.hasValidExtraIds(task)) {
                        zigbeeSubDevActions.add(task);
                        hasZigbeeSubDev = true;
                    }

                    if (SceneTaskManager.getInstance().isNonDeviceExecutor(task.getActionExecutor())) {
                        hasMusicAction = true;
                    }
                    //当群组中的所有设备对应的本地在线状态都为true时，才能设置为true。群组下面的设备有一个为false时，都设置为false
                    if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {
                        String id1 = task.getEntityId();
                        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(id1));
                        if (groupBean != null) {
                            List<DeviceBean> deviceBeans = groupBean.getDeviceBeans();
                            if (deviceBeans != null && !deviceBeans.isEmpty()) {
                                for (DeviceBean bean1 : deviceBeans) {
                                    if (!bean1.getIsLocalOnline()) {
                                        allDeviceOnline = false;
                                    }
                                }
                            }
                        }
                    } else if (deviceBean != null && !deviceBean.getIsLocalOnline()) {
                        allDeviceOnline = false;
                    }
                }
                // With the local ZigBee actions removed, the bean's actions hold only what is left
                // for the cloud or a direct publish.
                bean.getActions().removeAll(zigbeeSubDevActions);

                // step3: device scene and mesh scene
                if (bean.isNewLocalScene()) {
                    // For a new local scene, the first remaining dpIssue task picks the sub-device
                    // whose mesh runs the whole scene; when none remain, the first dpIssue among
                    // the ZigBee actions is used, and with no dpIssue task nothing is run.
                    if (!bean.getActions().isEmpty()) {
                        for (SceneTask task : bean.getActions()) {
                            if (TextUtils.equals(task.getActionExecutor(), "dpIssue")) {
                                issueSubDevTask(task, bean.getId());
                                break;
                            }
                        }
                    } else {
                        for (SceneTask task : zigbeeSubDevActions) {
                            if (TextUtils.equals(task.getActionExecutor(), "dpIssue")) {
                                issueSubDevTask(task, bean.getId());
                                break;
                            }
                        }
                    }
                } else {
                    // Otherwise ZigBee actions run locally first; then a non-device executor sends
                    // the scene to the cloud. Without one, an offline device sends it to the cloud
                    // only when actions remain and the network is connected, and every other case
                    // publishes the remaining tasks directly.
                    if (hasZigbeeSubDev) {
                        sceneHelper.executeLocalScene(zigbeeSubDevActions);
                    }

                    if (hasMusicAction) {
                        sceneHelper.executeScene((SceneMenuBean) bean);
                    } else {
                        if (!allDeviceOnline) {
                            if (!bean.getActions().isEmpty() && NetworkUtils.isNetworkConnected(activity)) {
                                sceneHelper.executeScene((SceneMenuBean) bean);
                            } else {
                                issueTasks(bean.getActions());
                            }
                        } else {
                            issueTasks(bean.getActions());
                        }
                    }
                }
                // Restores the full action list, notify and ZigBee tasks included, so the bean
                // again holds every action.
                bean.setActions(temp);
            }
        } else if (strRes != -1) {
            // Only the offline and abnormal statuses reach here with a string resource to toast.
            ToastUtil2.showShortToast(activity, strRes);
        }
    }

    /**
     * 下发各个类型的Task
     *
     * @param beans ： 任务集合
     */
    private void issueTasks(List<SceneTask> beans) {
        // Groups with a mesh id and type 1 use mesh multicast, SIG mesh when the SDK knows that
        // mesh id and Bluetooth mesh otherwise; other groups use a plain group publish.
        for (int i = 0; i < beans.size(); i++) {
            final SceneTask task = beans.get(i);

            final DeviceBean device;
            if (TextUtils.equals(task.getActionExecutor(), "deviceGroupDpIssue")) {
                String id = task.getEntityId();
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(id));
                if (groupBean != null) {
                    JSONObject jsonObject = new JSONObject(task.getExecutorProperty());
                    if (!TextUtils.isEmpty(groupBean.getMeshId()) && groupBean.getType() == 1) {
                        if (TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(groupBean.getMeshId()) != null) {
                            DpPublisher.multicastSigMeshGroupDps(groupBean, jsonObject.toJSONString());
                        } else {
                            DpPublisher.multicastBlueMeshGroupDps(groupBean, jsonObject.toJSONString());
                        }
                    } else {
                        DpPublisher.publishGroupDps(groupBean, jsonObject.toJSONString());
                    }

                }
            } else if (SceneTaskManager.getInstance().isDpExecutor(task.getActionExecutor())) {
                // Only DP executors publish to a single device; other executor types are skipped.
                device = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (device != null) {
                    final JSONObject jsonObject = new JSONObject(task.getExecutorProperty());
                    if (device.isBleMesh()) { //延时下发
                        TimerTask timerTask = null;
                        if (device.isBlueMesh()) {
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    DpPublisher.publishBlueMeshDps(device, jsonObject.toJSONString());
                                }
                            };
                        } else if (device.isSigMesh()) {
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    DpPublisher.publishSigMeshDps(device, jsonObject.toJSONString());
                                }
                            };
                        }
                        if (timerTask != null) {
                            // Mesh publishes are staggered by the task's index, e.g. the third
                            // task (i = 2) fires 700 ms later; a BLE mesh device that is neither
                            // Blue nor SIG mesh gets no task.
                            timer.schedule(timerTask, i * 350);
                        }
                    } else {
                        // irIssueVii properties are copied into a map and decoded by DpPublisher
                        // before publishing; other device tasks publish their properties as JSON.
                        if (TextUtils.equals("irIssueVii", task.getActionExecutor())) {
                            Map<String, Object> jsonMap = new HashMap<>();
                            jsonMap.putAll(task.getExecutorProperty());
                            DpPublisher.decodeRawDps(device.devId, jsonMap);
                            DpPublisher.publishDeviceDps(device.devId, new JSONObject(jsonMap).toJSONString());
                        } else {
                            DpPublisher.publishDeviceDps(device.devId, jsonObject.toJSONString());
                        }
                    }

                }
            }
        }
    }


    public void launchExecuteScene(SmartSceneBean bean) {
        try {
            // Uses the execute activity class named by SceneMainService when one is given; with no
            // service, an empty name or an unknown class it falls back to
            // MatrixSceneExecuteActivity.
            SceneMainService sceneMainService = ServiceLocator.getInstance().getService(SceneMainService.class.getName());
            if (sceneMainService != null && !TextUtils.isEmpty(sceneMainService.getExecuteActivityName())) {
                Class<?> reflexCla = Class.forName(sceneMainService.getExecuteActivityName());
                Intent intent = new Intent(activity, reflexCla);
                // The scene is passed as a JSON string in "extra_execute_scene", the same key the
                // fallback screen receives.
                intent.putExtra("extra_execute_scene", JSONObject.toJSONString(bean));
                ActivityNavigator.startActivity(activity, intent, 5, false);
            } else {
                launchMatrixExecute(bean);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            launchMatrixExecute(bean);
        }

    }


    private void launchMatrixExecute(SmartSceneBean bean) {
        Intent intent = new Intent(activity, MatrixSceneExecuteActivity.class);
        intent.putExtra("extra_execute_scene", JSONObject.toJSONString(bean));
        ActivityNavigator.startActivity(activity, intent, 5, false);
    }

    public void showNotOperateDialog() {
        FamilyDialogUtils.showConfirmDialog(
                activity,
                activity.getResources().getString(com.tuya.smart.scene.R.string.ty_member_not_operate),
                activity.getResources().getString(com.tuya.smart.scene.R.string.ty_contact_manager),
                activity.getResources().getString(com.tuya.smart.scene.R.string.got_it),
                null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops any mesh publish that has not fired yet.
        sceneHelper.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * 配置智能（自动场景）
     */
    public void openSmartEdit(SceneMenuBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = SmartEditActivity.createIntent(activity);

        // The cached copy is written back unchanged before the editor opens; an uncached scene
        // opens the editor without a write.
        SmartSceneBean sceneBean = SceneDataManager.getInstance().getScene(bean.getId());
        if (sceneBean != null) {
            SceneDataManager.getInstance().updateScene(sceneBean);
        }

        ActivityNavigator.startActivityForResult(activity, intent, 909, 3, false);
    }

    /**
     * run the scene on the sub device's mesh, locally when it is online
     */
    private void issueSubDevTask(SceneTask task, String sceneId) {
        String id = task.getEntityId();
        final DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(id);
        // Only ZigBee sub-devices are handled: the scene runs on the device's mesh locally when it
        // is locally online, otherwise through executeSceneOnline.
        if (device != null && device.isZigBeeSubDev()) {
            String meshId = device.getMeshId();
            if (device.getIsLocalOnline()) {
                sceneHelper.executeNewLocalScene(meshId, sceneId);
            } else {
                sceneHelper.executeSceneOnline(meshId, sceneId);
            }
        }
    }
}
