/*
 * Edits the action list of the scene currently being edited and classifies action executor names.
 * Every edit checks that the current scene from SceneDataManager exists and that its id matches,
 * and otherwise does nothing. Added or replaced dpIssue actions for ZigBee sub-devices get gateway
 * and scene ids copied from the scene id map into their extra properties. The four executor arrays
 * overlap and back the is...Executor lookups.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneTaskManager {
    public static final String[] allExecutors = new String[]{
            "ruleTrigger",
            "ruleEnable",
            "ruleDisable",
            "appPushTrigger",
            "mobileVoiceSend",
            "smsSend",
            "deviceGroupDpIssue",
            "irIssue",
            "dpIssue",
            "delay",
            "irIssueVii"
    };
    /**
     * irIssue is listed here and also in deviceIssueExecutors, so isNonDeviceExecutor and
     * isDeviceIssueExecutor both return true for it.
     */
    public static final String[] nonDeviceExecutors = new String[]{
            "ruleTrigger",
            "ruleEnable",
            "ruleDisable",
            "appPushTrigger",
            "mobileVoiceSend",
            "smsSend",
            "delay",
            "irIssue",

    };
    /**
     * Same entries as deviceIssueExecutors minus irIssue.
     */
    public static final String[] dpExecutors = new String[]{
            "dpIssue",
            "deviceGroupDpIssue",
            "irIssueVii"
    };

    public static final String[] deviceIssueExecutors = new String[]{
            "dpIssue",
            "deviceGroupDpIssue",
            "irIssueVii",
            "irIssue"
    };

    static class SingletonHolder {
        private static final SceneTaskManager instance =
                new SceneTaskManager();
    }

    public static SceneTaskManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Swaps the action at index for task, keeping the size. index must be non-negative, and a null
     * list or an out-of-range index is ignored. Mesh info is attached before the swap.
     */
    public void replaceAction(String id, SceneTask task, int index) {
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean != null && TextUtils.equals(id, bean.getId())) {
            List<SceneTask> list = bean.getActions();
            if (list != null && list.size() > index) {
                attachMeshInfo(task);
                bean.getActions().remove(index);
                bean.getActions().add(index, task);
            }
        }
    }

    /**
     * Changes only dpIssue tasks whose device is a ZigBee sub-device with an entry for its mesh id
     * in the scene id map. That entry's gwId, gid and sid are written into the task's extra
     * property map, which is created when absent. Earlier values under those keys are overwritten.
     */
    private void attachMeshInfo(SceneTask task) {
        if (TextUtils.equals("dpIssue", task.getActionExecutor())) {
            if (!SceneDataManager.getInstance().getSceneIdMap().isEmpty()) {
                String actionDevId = task.getEntityId();
                DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(actionDevId);
                if (bean != null && bean.isZigBeeSubDev()) {
                    String meshId = bean.getMeshId();
                    SceneIdBean sceneIdBean = SceneDataManager.getInstance().getSceneIdMap().get(meshId);
                    if (sceneIdBean != null) {
                        Map<String, Object> map = task.getExtraProperty();
                        if (map == null) {
                            map = new HashMap<>();
                            task.setExtraProperty(map);
                        }
                        map.put("gwId", sceneIdBean.getGwId());
                        map.put("gid", sceneIdBean.getGid());
                        map.put("sid", sceneIdBean.getSid());
                    }
                }
            }
        }
    }

    /**
     * A dpIssue action whose device is no longer known is dropped with a toast. Other executors
     * are appended even without a device. Mesh info is attached in both branches, and a scene with
     * no list gets a new one.
     */
    public void addAction(String id, SceneTask task) {
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean != null && TextUtils.equals(id, bean.getId())) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
            if (TextUtils.equals("dpIssue", task.getActionExecutor()) && deviceBean == null) {
                ToastUtil2.showShortToast(ServiceLocator.getContext(), R.string.scene_action_device_maybe_removed);
                return;
            }
            List<SceneTask> list = bean.getActions();
            if (list != null) {
                attachMeshInfo(task);
                list.add(task);
            } else {
                attachMeshInfo(task);
                list = new ArrayList<>();
                list.add(task);
                bean.setActions(list);
            }
        }

    }

    /**
     * Removes the existing actions of the group chosen by type, then appends newList. Type 1 is
     * appPushTrigger, mobileVoiceSend and smsSend, 2 is ruleTrigger, and 3 is ruleEnable and
     * ruleDisable. Example: [appPushTrigger, ruleTrigger, delay] with type 1 and new [smsSend]
     * becomes [ruleTrigger, delay, smsSend]. Other types remove nothing, and no mesh info is
     * attached here.
     */
    public void replaceActionsByType(String id, List<SceneTask> newList, int type) {
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean == null || !TextUtils.equals(id, bean.getId())) {
            return;
        }
        List<SceneTask> tempList = new ArrayList<>();
        List<SceneTask> list = bean.getActions();
        if (list != null) {
            int total = list.size();
            for (int i = 0; i < total; i++) {
                SceneTask tempTask = list.get(i);
                switch (type) {
                    case 1:
                        if (TextUtils.equals(tempTask.getActionExecutor(), "appPushTrigger")
                                || TextUtils.equals(tempTask.getActionExecutor(), "mobileVoiceSend")
                                || TextUtils.equals(tempTask.getActionExecutor(), "smsSend")) {
                            tempList.add(tempTask);
                        }
                        break;
                    case 2:
                        if (TextUtils.equals(tempTask.getActionExecutor(), "ruleTrigger")) {
                            tempList.add(tempTask);
                        }
                        break;
                    case 3:
                        if (TextUtils.equals(tempTask.getActionExecutor(), "ruleDisable")
                                || TextUtils.equals(tempTask.getActionExecutor(), "ruleEnable")) {
                            tempList.add(tempTask);
                        }
                        break;
                    default:
                        break;
                }

            }
            // removeAll matches by equals, so any action equal to a collected one is dropped too.
            list.removeAll(tempList);
            list.addAll(newList);
        } else {
            // A copy of newList becomes the scene's list, so later edits do not touch the caller's
            // list.
            bean.setActions(new ArrayList<>(newList));
        }
    }

    /**
     * The index name must be below the list size; a negative one makes remove throw.
     */
    public void removeAction(String id, int name) {
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean != null && TextUtils.equals(id, bean.getId())) {
            List<SceneTask> list = bean.getActions();
            if (list != null && name < list.size()) {
                list.remove(name);
            }
        }
    }


    /**
     * Exact, case-sensitive match against allExecutors; null matches nothing.
     */
    public boolean isKnownExecutor(String actionExecutorName) {
        for (String executor : allExecutors) {
            if (TextUtils.equals(actionExecutorName, executor)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNonDeviceExecutor(String actionExecutorName) {
        for (String executor : nonDeviceExecutors) {
            if (TextUtils.equals(executor, actionExecutorName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isDpExecutor(String actionExecutorName) {
        for (String executor : dpExecutors) {
            if (TextUtils.equals(executor, actionExecutorName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isDeviceIssueExecutor(String actionExecutorName) {
        for (String executor : deviceIssueExecutors) {
            if (TextUtils.equals(executor, actionExecutorName)) {
                return true;
            }
        }
        return false;
    }


}
