/*
 * Acts as a facade over SceneCacheDataManager for the scene list, cache, listeners and the scene
 * currently being edited. It also provides entry points that route condition, action and
 * pre-condition edits to SceneConditionManager, SceneTaskManager and PreConditionManager. Most
 * methods forward one call unchanged. The edit methods all act on getCurrentScene, and only when
 * its id matches the given one. The singleton is created when getInstance first loads the holder
 * class.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;

import java.util.List;
import java.util.Map;

public class SceneDataManager {

    static class SingletonHolder {
        private static final SceneDataManager instance =
                new SceneDataManager();
    }

    public static SceneDataManager getInstance() {
        return SingletonHolder.instance;
    }

    public String getSceneAttribute(String id) {
        return SceneCacheDataManager.getInstance().getSceneAttribute(id);
    }

    public void setSceneAttribute(String id, String attribute) {
        SceneCacheDataManager.getInstance().setSceneAttribute(id, attribute);
    }

    /**
     * Reads the cache's scene map directly, so an unknown id gives null.
     */
    public SmartSceneBean getScene(String id) {
        return SceneCacheDataManager.getInstance().getSceneMap().get(id);
    }

    public void deleteScene(String id) {
        SceneCacheDataManager.getInstance().deleteScene(id);
    }

    /**
     * Replaces any scene stored under the same id. This writes the map directly rather than
     * calling the cache's updateScene.
     */
    public void saveScene(SmartSceneBean bean) {
        SceneCacheDataManager.getInstance().getSceneMap().put(bean.getId(), bean);
    }

    public void updateScene(SmartSceneBean bean) {
        SceneCacheDataManager.getInstance().updateScene(bean);
    }

    /**
     * The scene that every condition, action and pre-condition edit below works on. Those edits do
     * nothing while it is null or has another id.
     */
    public SmartSceneBean getCurrentScene() {
        return SceneCacheDataManager.getInstance().getCurrentScene();
    }

    public void clearSceneCache() {
        SceneCacheDataManager.getInstance().clearSceneCache();
    }

    public List<SmartSceneBean> getLocalScenes() {
        return SceneCacheDataManager.getInstance().getLocalScenes();
    }

    public List<SmartSceneBean> getPendingScenes() {
        return SceneCacheDataManager.getInstance().getPendingScenes();
    }

    public List<SmartSceneBean> getSceneHistory() {
        return SceneCacheDataManager.getInstance().getSceneHistory();
    }

    public List<SmartSceneBean> getSortedScenes() {
        return SceneCacheDataManager.getInstance().getSortedScenes();
    }

    public Map<String, SmartSceneBean> getSceneMap() {
        return
                SceneCacheDataManager.getInstance().getSceneMap();
    }

    public void cacheScenes(final List<SceneBean> rawSceneBean) {
        SceneCacheDataManager.getInstance().cacheScenes(rawSceneBean);
    }

    public void requestSceneData(String id, SceneCacheDataManager.SceneDataRequestListener listener) {
        SceneCacheDataManager.getInstance().requestSceneData(id, listener);
    }

    public void addSceneDataListener(SceneCacheDataManager.SceneDataRequestListener requestListener) {
        SceneCacheDataManager.getInstance().addSceneDataListener(requestListener);
    }

    public void removeSceneDataListener(SceneCacheDataManager.SceneDataRequestListener requestListener) {
        SceneCacheDataManager.getInstance().removeSceneDataListener(requestListener);
    }

    public List<SmartSceneBean> getSceneListN() {
        return SceneCacheDataManager.getInstance().getSceneListN();
    }

    public void addSceneAppearanceListener(SceneCacheDataManager.SceneAppearanceListener listener) {
        SceneCacheDataManager.getInstance().addSceneAppearanceListener(listener);
    }

    public void refreshScenes() {
        SceneCacheDataManager.getInstance().refreshScenes();
    }

    public void updateSceneList(List<SmartSceneBean> list) {
        SceneCacheDataManager.getInstance().updateSceneList(list);
    }

    public List<SmartSceneBean> getFilteredScenes() {
        return SceneCacheDataManager.getInstance().getFilteredScenes();
    }

    public List<SmartSceneBean> getManualCollections() {
        return SceneCacheDataManager.getInstance().getManualCollections();
    }

    public List<String> getPendingSceneIds() {
        return SceneCacheDataManager.getInstance().getPendingSceneIds();
    }

    public List<String> getEnabledSceneIds() {
        return SceneCacheDataManager.getInstance().getEnabledSceneIds();
    }

    public List<String> getDisabledSceneIds() {
        return SceneCacheDataManager.getInstance().getDisabledSceneIds();
    }

    public Map<String, SceneIdBean> getSceneIdMap() {
        return SceneCacheDataManager.getInstance().getSceneIdMap();
    }

    /**
     * A non-negative index replaces the condition at that position through insertCondition. -1 or
     * any other negative appends through addCondition, with its type 10 and 11 de-duplication.
     * Example: index 2 on a five-item list replaces the third item.
     */
    public void saveCondition(String id, SceneCondition condition, int index) {
        if (index > -1) {
            SceneConditionManager.getInstance().insertCondition(id, condition, index);
        } else {
            SceneConditionManager.getInstance().addCondition(id, condition);
        }
    }

    public void removeCondition(String id, int index) {
        SceneConditionManager.getInstance().removeCondition(id, index);
    }

    public void replaceConditions(String id, List<SceneCondition> conditions, int type) {
        SceneConditionManager.getInstance().replaceConditions(id, conditions, type);
    }

    /**
     * Removes the type 9 conditions whose entity id equals id1.
     */
    public void removeDeviceConditions(String id, String id1) {
        SceneConditionManager.getInstance().removeDeviceConditions(id, id1);
    }

    /**
     * Replaces the action at index. Unlike saveCondition there is no append branch, so index must
     * be non-negative.
     */
    public void saveAction(String id, SceneTask task, int index) {
        SceneTaskManager.getInstance().replaceAction(id, task, index);
    }

    /**
     * A dpIssue action whose device is unknown is not added, and a toast is shown instead.
     */
    public void addAction(String id, SceneTask task) {
        SceneTaskManager.getInstance().addAction(id, task);
    }

    public void removeAction(String id, int index) {
        SceneTaskManager.getInstance().removeAction(id, index);
    }

    /**
     * type 1 swaps the appPushTrigger, mobileVoiceSend and smsSend actions for list, 2 swaps the
     * ruleTrigger actions and 3 the ruleEnable and ruleDisable actions. Other values only append.
     */
    public void replaceActions(String id, List<SceneTask> list, int type) {
        SceneTaskManager.getInstance().replaceActionsByType(id, list, type);
    }


    public void savePreCondition(String id, PreCondition condition) {
        PreConditionManager.getInstance().setPreCondition(id, condition);
    }

    /**
     * Not a plain read: it resets the current scene's pre-conditions to the default all-day time
     * check and returns them, or returns null on a scene mismatch.
     */
    public List<PreCondition> getPreConditions(String id) {
        return PreConditionManager.getInstance().initTimePreCondition(id);
    }
}
