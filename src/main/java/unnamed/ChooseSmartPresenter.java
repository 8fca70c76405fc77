/*
 * Turns the smart scenes a user selects into scene tasks that run, enable or disable those scenes.
 * saveSmartScenes replaces the current scene's actions in SceneDataManager with these tasks, posts
 * change events and finishes the view. setSceneId must be called before saving, because sceneId is
 * otherwise null when passed to replaceActions.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.view.IChooseSmartView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseSmartPresenter extends BasePresenter {


    private IChooseSmartView mView;
    private String sceneId;

    public ChooseSmartPresenter(Context context, IChooseSmartView chooseSmartView) {
        mView = chooseSmartView;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * An enable value of 0 returns the local scenes, and any other value returns the sorted
     * scenes.
     */
    public List<SmartSceneBean> getSceneList(int enable) {
        if (enable == 0) {
            return SceneDataManager.getInstance().getLocalScenes();
        }
        return SceneDataManager.getInstance().getSortedScenes();
    }

    @Override
    public boolean handleMessage(Message msg) {


        return super.handleMessage(msg);
    }

    public void saveSmartScenes(List<SmartSceneBean> selected, boolean modify, int source) {
        List<SceneTask> tasks = new ArrayList<>();
        for (SmartSceneBean sceneBean : selected) {
            // Each task is created with a one-entry property map, and its executor property is
            // then cleared to null.
            HashMap<String, Object> actionProperty = new HashMap<>();
            actionProperty.put("-1", "-1");
            SceneTask parcelSceneTask = TuyaHomeSdk.getSceneManagerInstance().createDpTask(sceneBean.getId(), actionProperty);
            parcelSceneTask.setExecutorProperty(null);
            parcelSceneTask.setDevIcon(sceneBean.getBackground());
            parcelSceneTask.setEntityId(sceneBean.getId());
            parcelSceneTask.setEntityName(sceneBean.getName());
            // With no conditions, or with exactly one condition of entity type 99, the task
            // triggers the scene. Any other case enables or disables it to match the scene's
            // current state, so an enabled scene with two conditions gets "ruleEnable".
            if (sceneBean.getConditions() != null && sceneBean.getConditions().size() > 0) {
                if (sceneBean.getConditions().size() == 1 && ((SceneCondition) sceneBean.getConditions().get(0)).getEntityType() == 99) {
                    parcelSceneTask.setActionExecutor("ruleTrigger");
                } else {
                    parcelSceneTask.setActionExecutor(sceneBean.isEnabled() ? "ruleEnable" : "ruleDisable");
                }
            } else {
                parcelSceneTask.setActionExecutor("ruleTrigger");
            }
            tasks.add(parcelSceneTask);
        }
        // The selection replaces all actions of the scene rather than appending. A source of 1
        // maps to mode 2, and every other source maps to 3.
        SceneDataManager.getInstance().replaceActions(sceneId, tasks, source == 1 ? 2 : 3);
        // Change events are posted after the data is replaced, and only then is the view finished.
        SceneEventPoster.postSceneIdChanged(-1);
        SceneEventPoster.postCountLimitReached();
        mView.finishActivity();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

}
