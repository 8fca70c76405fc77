/*
 * Drives the screen for creating a smart scene. Construction resets the shared scene being edited,
 * registers for event-bus events and asks SmartConditionModel for the condition list. The reply,
 * message 5001, records whether face-detect and door-recognition conditions exist, and those flags
 * are passed to the edit screen. The open methods launch recommendation, condition or edit pages,
 * and most first store the scene in SceneDataManager. onDestroy must run to unregister from the
 * event bus and release the model.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.DeleteRecommandEvent;
import com.tuya.smart.scene.base.event.SceneConditionRefreshEvent;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.SceneTaskRefreshEvent;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuya.smart.scene.main.activity.RecommandActivity;
import com.tuya.smart.scene.main.view.ISmartCreateView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statapi.StatService;

import java.util.ArrayList;
import java.util.List;

public class SmartCreatePresenter extends BasePresenter implements DeleteRecommandEvent, SceneConditionRefreshEvent, ScenePageCloseEvent, SceneTaskRefreshEvent {
    private Activity activity;

    private StatService statService;

    private ISmartCreateView view;

    /**
     * Both start false and only a 5001 reply can set them true, for entity types 9 and 11. Nothing
     * resets them.
     */
    private boolean faceDetectExist = false, doorRecognitionExist = false;

    private SmartConditionModel modelPresenter;

    /**
     * The last condition with entity type 11 from a condition-list reply, passed on by
     * openConditionPage. It stays null until such a reply arrives.
     */
    private ConditionBeanWrapper doorCondition;

    public SmartCreatePresenter(Activity activity, ISmartCreateView view) {
        this.activity = activity;
        this.view = view;
        // Starts the flow with an empty scene as the one being edited.
        SceneDataManager.getInstance().updateScene(new SmartSceneBean());
        modelPresenter = new SmartConditionModel(activity, mHandler);
        // Must be matched by the unregister in onDestroy.
        TuyaSdk.getEventBus().register(this);
        modelPresenter.loadConditionList();
        statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
    }

    public void openConditionPage(int deviceType) {
        SceneActionLauncher.getInstance().startSceneActionWithWrapper(activity, deviceType, "", doorCondition);
    }

    public void openConditionByName(String name) {
        SceneActionLauncher.getInstance().startActionExecutorPage(activity, name, "", true);
    }


    public void createEmptyScene() {
        SceneCondition sceneCondition = new SceneCondition();
        // Entity type 99 is the same lone condition that openRecommend and openEditScene insert
        // into scenes that have none.
        sceneCondition.setEntityType(99);
        SceneConditionManager.getInstance().addCondition(null, sceneCondition);
        view.refreshView();
    }

    public void openRecommend(SmartSceneBean recommandScene) {
        Intent intent = new Intent(activity, RecommandActivity.class);
        // A recommendation with no conditions gets one type-99 condition, is marked top, is stored
        // as the current scene and opens as type 0. One with more than one condition, or exactly
        // one not of type 99, is enabled and opens as type 1. A null scene or a lone type-99
        // condition opens with no type extra.
        if (recommandScene != null && (recommandScene.getConditions() == null || recommandScene.getConditions().isEmpty())) {
            List<SceneCondition> conditions = new ArrayList<>();
            SceneCondition empty = new SceneCondition();
            empty.setEntityType(99);
            conditions.add(empty);
            recommandScene.setConditions(conditions);
            recommandScene.setTop(true);
            SceneDataManager.getInstance().updateScene(recommandScene);
            intent.putExtra("recommand_type", 0);
        } else if (recommandScene != null && recommandScene.getConditions() != null &&
                (recommandScene.getConditions().size() > 1 || (recommandScene.getConditions().size() == 1 &&
                        (recommandScene.getConditions().get(0)).getEntityType() != 99))) {
            recommandScene.setEnabled(true);
            intent.putExtra("recommand_type", 1);
        }
        intent.putExtra("recommand_data", recommandScene);
        ActivityNavigator.startActivity(activity, intent, 3, false);
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 5001) {
            // The reply's Result object holds the condition wrappers. Later replies can only add
            // true flags and may replace doorCondition.
            Result result = (Result) msg.obj;
            List<ConditionBeanWrapper> datas = (List<ConditionBeanWrapper>) result.getObj();
            // For example, types [9, 3, 11] set both flags and keep the type-11 wrapper as
            // doorCondition.
            for (ConditionBeanWrapper wrapper : datas) {
                if (wrapper.getEntityType() == 9) {
                    faceDetectExist = true;
                }
                if (wrapper.getEntityType() == 11) {
                    doorRecognitionExist = true;
                    doorCondition = wrapper;
                }
            }
            view.updateConditionEntries(faceDetectExist, doorRecognitionExist);
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        modelPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(SceneIdEvent sceneIdEvent) {
        Intent intent = new Intent(activity, SmartEditActivity.class);
        intent.putExtra("extra_isSmartCreate", true);
        intent.putExtra("extra_exist_faceDetect", faceDetectExist);
        intent.putExtra("extra_exist_doorreconition", doorRecognitionExist);
        ActivityNavigator.startActivity(activity, intent, 3, true);
    }

    @Override
    public void onEvent(TaskCountEvent event) {
        view.refreshView();
    }

    public void openEditScene(SmartSceneBean sceneSmartBean) {
        if (sceneSmartBean == null) {
            return;
        }
        Intent intent = SmartEditActivity.createIntent(activity);

        // A scene with no conditions gets one type-99 condition before it becomes the current
        // scene, matching openRecommend.
        if (sceneSmartBean.getConditions() == null || sceneSmartBean.getConditions().isEmpty()) {
            List<SceneCondition> conditions = new ArrayList<>();
            SceneCondition sceneCondition = new SceneCondition();
            sceneCondition.setEntityType(99);
            conditions.add(sceneCondition);
            sceneSmartBean.setConditions(conditions);
        }

        intent.putExtra("extra_isSmartCreate", true);
        intent.putExtra("extra_exist_faceDetect", faceDetectExist);
        intent.putExtra("extra_exist_doorreconition", doorRecognitionExist);
        SceneDataManager.getInstance().updateScene(sceneSmartBean);
        ActivityNavigator.startActivity(activity, intent, 3, false);
    }

    @Override
    public void onEvent(ResultCodeEvent event) {
        // Result code 1999 closes this screen; every other code is ignored.
        if (event.getCode() == 1999) {
            activity.finish();
        }
    }

    @Override
    public void onEvent(SceneReloadEvent event) {
        // A reload event here only shows a long toast through the application context.
        ToastUtil2.showLongToast(activity.getApplicationContext(), R.string.ty_scene_recom_not_interest_toast);
    }
}
