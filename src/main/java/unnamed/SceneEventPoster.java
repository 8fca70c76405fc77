/*
 * Static helpers that each build one event object and post it on the event bus returned by the
 * Tuya SDK entry classes, so callers need no instance. Payloads the caller does not supply are
 * fixed inside the helper, such as result codes, the enabled flag and the step value. Subscribers
 * tell events apart by class and then by payload, so helpers sharing a class differ only in the
 * value they pass.
 */
package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.List;

public class SceneEventPoster {

    /**
     * Posts a ResultCodeEvent with code 999; postCountLimitExceeded posts the same class with
     * 1999, so subscribers must check getCode to tell them apart.
     */
    public static void postCountLimitReached() {
        TuyaSdk.getEventBus().post(new ResultCodeEvent(999));
    }

    public static void postCountLimitExceeded() {
        TuyaSdk.getEventBus().post(new ResultCodeEvent(1999));
    }

    /**
     * Both arguments are packed into one SceneStateEvent.
     */
    public static void postSwitchState(boolean isOn, int position) {
        TuyaSmartSdk.getEventBus().post(new SceneStateEvent(isOn, position));
    }

    /**
     * Refresh is signalled as a StepEvent whose step is always 1.
     */
    public static void postRefresh() {
        TuyaSmartSdk.getEventBus().post(new StepEvent(1));
    }

    public static void postSceneIdChanged(int sceneId) {
        TuyaSmartSdk.getEventBus().post(new SceneIdEvent(sceneId));
    }

    public static void postTaskCount(int taskCount) {
        TuyaSmartSdk.getEventBus().post(new TaskCountEvent(taskCount));
    }

    public static void postFunctionList(FunctionListBeanWrapper wrapper) {
        TuyaSmartSdk.getEventBus().post(new FunctionListEvent(wrapper));
    }

    /**
     * Disable and enable share SceneEnabledEvent and differ only in the flag, false here and true
     * below.
     */
    public static void postDisableEvent() {
        TuyaSmartSdk.getEventBus().post(new SceneEnabledEvent(false));
    }

    public static void postEnableEvent() {
        TuyaSmartSdk.getEventBus().post(new SceneEnabledEvent(true));
    }

    public static void postConditionList(List<SceneCondition> conditionList) {
        TuyaSmartSdk.getEventBus().post(new ConditionListEvent(conditionList));
    }

    public static void postCheckedChanged(boolean checked) {
        TuyaSmartSdk.getEventBus().post(new CheckedEvent(checked));
    }

    public static void postSceneDataRefresh() {
        TuyaSmartSdk.getEventBus().post(new SceneDataRefreshEvent());
    }

    public static void postSceneReload() {
        TuyaSmartSdk.getEventBus().post(new SceneReloadEvent());
    }

    // 场景页刷新列表
    public static void postSceneListRefresh() {
        TuyaSmartSdk.getEventBus().post(new SceneRefreshEvent2());
    }

    /**
     * Posts SceneReloadEvent2, a different class from the SceneReloadEvent that postSceneReload
     * sends.
     */
    public static void postSceneRefresh() {
        TuyaSmartSdk.getEventBus().post(new SceneReloadEvent2());
    }

    // 本地联动已保存，场景页重新同步
    public static void postLinkageSaved() {
        // Posts a status event with the fixed code 909.
        TuyaSmartSdk.getEventBus().post(new SceneStatusEvent(909));
    }
}
