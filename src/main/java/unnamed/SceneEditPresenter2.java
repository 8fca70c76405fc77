/*
 * Drives the scene editor for both new and existing scenes, on top of SceneEditPresenter with an
 * EditSceneModel whose replies go to mHandler. initData fills the view; loadData validates the
 * conditions and actions and then creates or updates the scene. When actions target Zigbee
 * sub-devices, the devices are configured first through model.configLocalScene and the scene waits
 * in pendingScene. The outcome arrives as a TaskGroup in onEvent, whose priority decides whether
 * to save the pending scene, retry failed tasks or exit editing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.ZigbeeValidateEvent;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;
import com.tuya.smart.scene.edit.view.ISceneEditView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneEditPresenter2 extends SceneEditPresenter implements ZigbeeValidateEvent {

    /**
     * Rebuilt on every update that needs a Zigbee replacement and handed to configLocalScene
     * together with tasksToRemove.
     */
    private List<SceneTask> tasksToAdd = new ArrayList<>();
    private List<SceneTask> tasksToRemove = new ArrayList<>();
    /**
     * Scene held back while device configuration runs; onEvent with priority 30 saves it or, when
     * it is null, closes the screen.
     */
    private SmartSceneBean pendingScene;

    public SceneEditPresenter2(Activity activity, ISceneEditView view) {
        super(activity, view);

        // ruleFlag is true when the current scene has no conditions at all, null or empty, which
        // lets checkSceneValid pass.
        ruleFlag = SceneDataManager.getInstance().getCurrentScene().conditions==null || SceneDataManager.getInstance()
                .getCurrentScene().conditions.isEmpty();
    }
    @Override
    protected IBaseSceneModel createSceneModel() {
        // Passing mHandler makes the model report results as messages to this presenter.
        return new EditSceneModel(activity, mHandler);
    }

    @Override
    public boolean checkSceneValid() {
        // Valid when the scene has no conditions or the inherited zigbeeSub flag is set.
        return  ruleFlag || zigbeeSub;
    }

    @Override
    public void initData() {
        // The new-scene flag is pushed before super.initData runs.
        view.setNewScene(model.isNewScene());
        super.initData();
        Intent intent = activity.getIntent();
        boolean isSmartCreate = intent.getBooleanExtra("extra_isSmartCreate", false);
        view.setSummary(model.getEditorLabel());
        // For a smart-created scene that already exists, the view shows a one-line summary of the
        // first condition and first action instead of the task list; if either list is empty the
        // editor label set above stays.
        if (isSmartCreate && !model.isNewScene()) {
            SmartSceneBean scene = SceneDataManager.getInstance().getCurrentScene();
            if(scene.getConditions() != null && scene.getConditions().size() > 0 
                    && scene.getActions() != null && !scene.getActions().isEmpty()) {
                view.setSummary(SceneTextUtils.buildTaskSummary(activity, scene.getConditions().get(0), scene.getActions().get(0)));
            }
        } else {
            view.setTasks(model.getTaskList());
        }

        // Editing is allowed for smart-created scenes or when the model reports the scene as top.
        view.setEditable( isSmartCreate || model.isTop());

        view.setDescription(model.getDescription());
        view.setMatchType(model.getMatchType());
        view.setCoverName(model.getScene().getCoverIcon());

        view.refreshView();
    }

    @Override
    public void loadData() {
        // An empty scene id means the scene has never been saved, so it is created; otherwise the
        // stored scene is updated.
        if(checkBeforeSave()) {
            if (TextUtils.isEmpty(SceneDataManager.getInstance().getCurrentScene().getId())) {
                createDpTaskFromIntent();
            } else {
                updateExistingScene();
            }
        }
    }

    /**
     * Validates in order (conditions, actions, delay hint); the first failure posts message 1107
     * carrying Result code 100001, 100002 or 100003 and stops. Only then is the new scene
     * assembled from the model and view.
     */
    private void createDpTaskFromIntent() {
        SmartSceneBean scene = new SmartSceneBean();
        List<SceneCondition> tempConditions = model.getConditions();
        List<SceneTask> tempActions = model.getActions();

        if(tempConditions == null || tempConditions.size() == 0) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100001", activity.getString(R.string.conditions_not_empty));
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }
        if(tempActions == null || tempActions.size() == 0) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100002", activity.getString(R.string.actions_not_empty));
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }
        String invalidActionName = SceneTextUtils.delayActionHint(tempActions);
        if(!TextUtils.isEmpty(invalidActionName)) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100003", invalidActionName);
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }

        scene.setPreConditions(model.getScene().getPreConditions());
        scene.setName(view.getSceneName());
        scene.setConditions(tempConditions);
        scene.setActions(tempActions);
        scene.setBackground(view.getBackground());
        scene.setCoverIcon(view.getCoverIcon());
        scene.setCoverColor(view.getCoverColor());
        scene.setTop(view.isTop());
        // New scenes are always created disabled.
        scene.setEnabled(false);
        int matchType = model.getMatchType();
        // A match type of 0 is saved as 1; any other value, say 2, is kept.
        matchType = matchType==0 ? 1 : matchType;
        scene.setMatchType(matchType);
        // Collects the actions whose device is known locally and is a Zigbee sub-device.
        List<SceneTask> zigbeeSubTasks = new ArrayList<>();
        for (SceneTask task : scene.getActions()) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
            if(deviceBean != null && deviceBean.isZigBeeSubDev()) {
                zigbeeSubTasks.add(task);
            }
        }
        // With zigbeeSub set and at least one such action, those devices are configured first with
        // nothing to remove, and creation waits for onEvent; otherwise the scene is created at
        // once.
        if(zigbeeSub && !zigbeeSubTasks.isEmpty()) {
            pendingScene = scene;
            view.showLoading();
            model.configLocalScene(zigbeeSubTasks, new ArrayList<SceneTask>());
        }else {
            model.createScene(scene);
        }
    }

    /**
     * Applies the same checks as creation, then copies the stored scene's id, flags and cover onto
     * a new bean; Zigbee actions may be diffed against the previous actions before the save.
     */
    private void updateExistingScene() {
        SmartSceneBean scene = new SmartSceneBean();
        scene.setName(view.getSceneName());

        List<SceneCondition> tempConditions = model.getConditions();
        if(tempConditions == null || tempConditions.isEmpty()) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100001", activity.getString(R.string.conditions_not_empty));
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }
        List<SceneTask> tempActions = model.getActions();
        // oldTasks is the previous action set that the diff below compares with tempActions.
        List<SceneTask> oldTasks = model.getActionTasks();
        if(tempActions == null || tempActions.isEmpty()) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100002", activity.getString(R.string.actions_not_empty));
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }
        String invalidActionName = SceneTextUtils.delayActionHint(tempActions);
        if(!TextUtils.isEmpty(invalidActionName)) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100003", invalidActionName);
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }
        // Replacement is only considered for a scene that is not a local linkage and has no
        // conditions or exactly one with entity type 99. It becomes true when any new or old
        // action targets a Zigbee sub-device with valid extra ids.
        boolean needReplace = false;
        if (!model.getScene().isLocalLinkage() && (model.getScene().getConditions() == null
                || model.getScene().getConditions().isEmpty() || (model.getScene().getConditions().size() == 1
                && model.getScene().getConditions().get(0).getEntityType() == 99))) {
            for (SceneTask currentDashTask: tempActions) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(currentDashTask.getEntityId());
                if (deviceBean != null && deviceBean.isZigBeeSubDev() && SceneTextUtils.hasValidExtraIds(currentDashTask)) {
                    needReplace = true;
                    break;
                }
            }
            if (!needReplace) {
                for (SceneTask oldDashTask: oldTasks) {
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(oldDashTask.getEntityId());
                    if (deviceBean != null && deviceBean.isZigBeeSubDev() && SceneTextUtils.hasValidExtraIds(oldDashTask)) {
                        needReplace = true;
                        break;
                    }
                }
            }
        }

        scene.setPreConditions(model.getScene().getPreConditions());
        scene.setBoundForPanel(model.getScene().isBoundForPanel());
        scene.setConditions(tempConditions);
        scene.setActions(tempActions);
        scene.setBackground(view.getBackground());
        // Cover color and icon fall back to the stored scene's values when the view returns null.
        scene.setCoverColor(view.getCoverColor() != null ? view.getCoverColor() : model.getScene().getCoverColor());
        scene.setCoverIcon(view.getCoverIcon() != null ? view.getCoverIcon() : model.getScene().getCoverIcon());
        scene.setTop(model.isTop());
        scene.setId(model.getScene().getId());
        int matchType = model.getMatchType();
        matchType = matchType==0 ? 1 : matchType;
        scene.setMatchType(matchType);
        scene.setNewLocalScene(model.getScene().isNewLocalScene());
        scene.setLocalLinkage(model.getScene().isLocalLinkage());
        scene.setEnabled(model.getScene().isEnabled());
        // The diff runs only when replacement is needed and the model reports a change; otherwise
        // recommended scenes go through updateRecommendScene and all others through modifyScene.
        if (needReplace && model.isSceneChanged()) {
            List<String> deviceIdList = new ArrayList<>();
            List<String> deviceIdWithActionList = new ArrayList<>();
            // Cleared so tasks from an earlier attempt are not sent again.
            tasksToRemove.clear();
            tasksToAdd.clear();
            // An old task is removed only when its device is online and a Zigbee sub-device, and
            // no new task for the same entity has the same number of properties with at least one
            // equal key and value. Offline or unknown devices are never removed.
            for (SceneTask oldTask: oldTasks) {
                boolean needRemove= false;
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(oldTask.getEntityId());
                if (deviceBean != null && deviceBean.getIsOnline()) {
                    if (deviceBean.isZigBeeSubDev()) {
                        needRemove = true;
                        for (SceneTask newTask: tempActions) {
                            if (TextUtils.equals(newTask.getEntityId(), oldTask.getEntityId())) {
                                Map<String, Object> oldTaskExeProperty = oldTask.getExecutorProperty();
                                Map<String, Object> newTaskExeProperty = newTask.getExecutorProperty();
                                // Property maps of different sizes count as a change, so the loop
                                // moves on to the next new task.
                                if (oldTaskExeProperty.size() != newTaskExeProperty.size()) continue;
                                boolean entitySameAsAction = false;
                                for (Map.Entry<String, Object> entry : oldTaskExeProperty.entrySet()) {
                                    String code = entry.getKey();
                                    if (newTaskExeProperty.containsKey(code)
                                            && entry.getValue().equals(newTaskExeProperty.get(code))) {
                                        entitySameAsAction = true;
                                    }
                                }
                                if (entitySameAsAction) {
                                    needRemove = false;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (needRemove) {
                    tasksToRemove.add(oldTask);
                    deviceIdList.add(oldTask.getEntityId());
                }
            }

            // A new task for an online Zigbee sub-device is added when its device is in the
            // removal list, or when no old task for that entity has every property matched in it.
            // For example, old {a:1,b:2} and new {a:1,b:3}: the old task is kept because a
            // matches, and the new task is added because b differs.
            for (SceneTask newTask: tempActions) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(newTask.getEntityId());
                if (deviceBean != null && deviceBean.getIsOnline()) {
                    if (deviceBean.isZigBeeSubDev()) {
                        boolean needAdd = false;
                        if (deviceIdList.contains(newTask.getEntityId())) {
                            needAdd = true;
                        } else {
                            needAdd = true;
                            for (SceneTask oldTask: oldTasks) {
                                if (oldTask.getEntityId().equals(newTask.getEntityId())) {
                                    boolean entitySameAsAction = true;
                                    for (Map.Entry<String, Object> entry : oldTask.getExecutorProperty().entrySet()) {
                                        String code = entry.getKey();
                                        Object newTaskObject = newTask.getExecutorProperty().get(code);
                                        if (newTaskObject == null || !newTaskObject.equals(entry.getValue())){
                                            entitySameAsAction = false;
                                        }
                                    }
                                    if (entitySameAsAction) {
                                        needAdd = false;
                                        break;
                                    }
                                }
                            }
                        }

                        if (needAdd) {
                            tasksToAdd.add(newTask);
                            deviceIdWithActionList.add(newTask.getEntityId());
                        }
                    }
                }
            }
            // Every other new action for a device already in the add list joins it, once each, so
            // that device's actions are sent together.
            for (SceneTask tempAction: tempActions) {
                if (deviceIdWithActionList.contains(tempAction.getEntityId()) && !tasksToAdd.contains(tempAction)) {
                    tasksToAdd.add(tempAction);
                }
            }

            // pendingScene is set on both paths; if nothing needs adding or removing, the scene is
            // modified straight away.
            pendingScene = scene;
            if (tasksToAdd.isEmpty() && tasksToRemove.isEmpty()) {
                model.modifyScene(scene);
            } else {
                view.showLoading();
                // The actual save happens later in onEvent, once configuration reports priority
                // 30.
                model.configLocalScene(tasksToAdd, tasksToRemove);
            }
        } else {
            if(model.getScene().isRecommended()) {
                model.updateRecommendScene(scene);
            }else {
                model.modifyScene(scene);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(TaskGroup taskGroup) {
        if (taskGroup.getPriority() == 30) {
            if(pendingScene == null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.finishActivity();
                    }
                }, 100);
                return;
            }
            if(!pendingScene.getActions().isEmpty()) {
                if (TextUtils.isEmpty(pendingScene.getId())) {
                    model.createScene(pendingScene);
                } else {
                    model.modifyScene(pendingScene);
                }
            }else{
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.finishActivity();
                    }
                }, 100);
            }
        } else if (taskGroup.getPriority() == 40
                || taskGroup.getPriority() == 60) {
            view.showLoading();
            model.retryFailedTasks(taskGroup.getPriority());
        }else if(taskGroup.getPriority() == 50) {
            model.exitEdit();
        }
    }

}
