/*
 * Opens the scene-editing screen for a chosen condition or action kind. Each entry point builds an
 * Intent carrying the scene id when it is non-empty, and picks the target Activity from a numeric
 * type or an executor name. It then passes the Intent to ActivityNavigator with 0 and false. For
 * an unmatched type the Intent gets no target class, yet it is still passed on. The lazily created
 * singleton looks up StatService once, in its constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.activity.ActionChooseActivity;
import com.tuya.smart.scene.action.activity.DelayActivity;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.action.activity.PushOperatorActivity;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.condition.activity.ConditionCreateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionTimerActivity;
import com.tuya.smart.scene.condition.activity.GeofenceSelectActivity;
import com.tuya.smart.statapi.StatService;

import java.util.List;

public class SceneActionLauncher {

    /**
     * May be null when the locator has no such service, so every event call is guarded.
     */
    private StatService statService;

    private SceneActionLauncher() {
        statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
    }

    public static SceneActionLauncher getInstance() {
        return SingletonHolder.instance;
    }

    public void startSceneAction(Activity activity, int type, String id) {
        startSceneActionWithWrapper(activity, type, id, null);
    }

    /**
     * Types 1, 9 and 11 all open DeviceChooseActivity, 3 and 6 open condition screens, and 10
     * opens the geofence picker. Types 1 and 6 also record an analytics event when StatService
     * exists.
     */
    public void startSceneActionWithWrapper(Activity activity, int type, String id, ConditionBeanWrapper wrapper) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("extra_scene_id", id);
        }
        switch (type) {
            case 1:
                if (statService != null) {
                    statService.event("4yEto3s8j3KNE65tp1nJF");
                }
                intent.setClass(activity, DeviceChooseActivity.class);
                break;
            case 3:
                intent.setClass(activity, ConditionCreateListActivity.class);
                break;
            case 6:
                if (statService != null) {
                    statService.event("45JQaYU93B1DdciCMDbMg");
                }
                intent.setClass(activity, ConditionTimerActivity.class);
                break;
            case 9:
                intent.setClass(activity, DeviceChooseActivity.class);
                break;
            case 10:
                intent.setClass(activity, GeofenceSelectActivity.class);
                break;
            case 11:
                if (wrapper != null) {
                    // Overwrites the numeric type extra put above with the wrapper's entity type,
                    // so the chooser receives the entity type rather than 11.
                    intent.putExtra("type", wrapper.getEntityType());
                    intent.putExtra("entitySubId", wrapper.getEntitySubId());
                }
                intent.setClass(activity, DeviceChooseActivity.class);
                break;
            default:
                break;
        }
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    /**
     * Maps the executor name to a local code first, then maps the code to a screen. actionType
     * must not be null, because a string switch on null throws NullPointerException. ruleTrigger
     * and ruleEnable share ActionChooseActivity.
     */
    public void startActionExecutorPage(Activity activity, String actionType, String id, boolean create) {

        Intent intent = new Intent();
        intent.putExtra("extra_actionExecutor", actionType);
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("extra_scene_id", id);
        }

        int type = -1;
        switch (actionType) {
            case "ruleTrigger":
                type = 0;
                break;
            case "ruleEnable":
                type = 1;
                break;
            case "dpIssue":
                type = 2;
                break;
            case "appPushTrigger":
                type = 3;
                break;
            case "delay":
                type = 4;
                break;
            default:
                break;
        }
        switch (type) {
            case 0:
            case 1:
                intent.setClass(activity, ActionChooseActivity.class);
                break;
            case 2:
                // Here the type extra is the string "onlyWeather", not an int as in
                // startSceneActionWithWrapper.
                intent.putExtra("type", "onlyWeather");
                intent.setClass(activity, DeviceChooseActivity.class);
                break;
            case 3:
                intent.setClass(activity, PushOperatorActivity.class);
                // Requires a current scene; a null one throws here. Each existing
                // notification-style action sets its matching flag, so a scene with both an
                // smsSend and an appPushTrigger action sends isChooseSms and isChoosePush as true.
                List<SceneTask> list = SceneDataManager.getInstance().getCurrentScene().getActions();
                if (list != null && !list.isEmpty()) {
                    for (SceneTask task : list) {
                        if (TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")) {
                            intent.putExtra("isChoosePhone", true);
                        } else if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger")) {
                            intent.putExtra("isChoosePush", true);
                        } else if (TextUtils.equals(task.getActionExecutor(), "smsSend")) {
                            intent.putExtra("isChooseSms", true);
                        }
                    }
                }
                intent.putExtra("isCreate", create);
                break;
            case 4:
                intent.setClass(activity, DelayActivity.class);
                break;
            default:
                break;
        }
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    static class SingletonHolder {
        private static final SceneActionLauncher instance = new SceneActionLauncher();
    }
}
