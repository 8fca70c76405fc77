/*
 * Presenter for saving a newly assembled smart scene, using a NewSceneModel that replies through
 * mHandler and starting from an empty task list. loadData checks the actions, and the conditions
 * when hosted by SmartAddActivity, then builds the scene. When zigbeeSub is set and some actions
 * target Zigbee sub-devices, those devices are configured first and the scene waits in
 * pendingScene until onEvent reports priority 20.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.ZigbeeValidateEvent;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;
import com.tuya.smart.scene.edit.view.ISceneEditView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneSavePresenter extends SceneEditPresenter implements ZigbeeValidateEvent {

    /**
     * Scene parked while Zigbee devices are configured; it stays null if the scene was created
     * directly.
     */
    private SmartSceneBean pendingScene;

    public SmartSceneSavePresenter(Activity activity, ISceneEditView view) {
        super(activity, view);
    }

    @Override
    protected IBaseSceneModel createSceneModel() {
        return new NewSceneModel(activity, mHandler);
    }

    @Override
    public boolean checkSceneValid() {
        return ruleFlag || zigbeeSub;
    }

    @Override
    public void initData() {
        super.initData();
        // The view starts with no tasks, whatever super.initData loaded.
        view.setTasks(new ArrayList<SceneTask>());

    }

    @Override
    public void loadData() {
        if(checkBeforeSave()) {
            SmartSceneBean scene = new SmartSceneBean();
            List<SceneCondition> tempConditions = model.getConditions();
            List<SceneTask> tempActions = model.getActions();

            // Conditions are required only when the host is SmartAddActivity; other hosts may save
            // a scene without conditions.
            if(activity instanceof SmartAddActivity && (tempConditions == null || tempConditions.size() == 0)) {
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
            int matchType = model.getMatchType();
            // A match type of 0 is saved as 1; any other value is kept.
            matchType = matchType==0 ? 1 : matchType;
            scene.setMatchType(matchType);
            List<SceneTask> zigbeeSubTasks = new ArrayList<>();
            for (SceneTask task : scene.getActions()) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if(deviceBean != null && deviceBean.isZigBeeSubDev()) {
                    zigbeeSubTasks.add(task);
                }
            }
            // Only the Zigbee sub-device actions are configured, with nothing to remove; the whole
            // scene is created afterwards in onEvent.
            if(zigbeeSub && !zigbeeSubTasks.isEmpty()) {
                pendingScene = scene;
                view.showLoading();
                model.configLocalScene(zigbeeSubTasks, new ArrayList<SceneTask>());
            }else {
                model.createScene(scene);
            }
        }
    }

    @Override
    public void onEvent(TaskGroup taskGroup) {
        // Priority 20 creates the pending scene if one exists, priority 40 shows loading and
        // retries the failed tasks, and all other priorities are ignored.
        if (taskGroup.getPriority() == 20) {
            if(pendingScene != null) model.createScene(pendingScene);
        }else if(taskGroup.getPriority() == 40){
            view.showLoading();
            model.retryFailedTasks(taskGroup.getPriority());
        }
    }
}
