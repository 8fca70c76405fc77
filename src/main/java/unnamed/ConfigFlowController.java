package unnamed;

import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * 流程中的事件通知
 */
public class ConfigFlowController {

    /** 配网流程事件：发到事件总线 */
    public static void post(Object event) {
        TuyaSdk.getEventBus().post(event);
    }

    /** 选好了城市：发给生效时段/天气条件页 */
    public static void onPlaceChosen(com.tuyasmart.stencil.bean.PlaceFacadeBean place) {
        TuyaSdk.getEventBus().post(new PlaceChooseMessage(place));
    }

    /** 条件值已选好：通知条件列表页 */
    public static void postCondition(com.tuyasmart.stencil.bean.ActionBeanWrapper condition) {
        TuyaSdk.getEventBus().post(new ConditionChangedEvent(condition));
    }

    /** 配网完成的设备：首页重新加载设备列表 */
    public static void postDeviceConfigured(String devId) {
        AbsHomepageService homepageService = (AbsHomepageService) ServiceLocator2.getInstance().getService(AbsHomepageService.class.getName());
        if (homepageService != null) {
            homepageService.refreshHome();
        }
    }

    private static String deviceId;

    /** 蓝牙配网成功的设备 */
    public static void setDeviceId(String devId) {
        deviceId = devId;
    }

    /** 查看设备：结束配网流程，首页重新加载设备列表 */
    public static void showDevices() {
        postDeviceConfigured(deviceId);
        postConfigFinished();
    }

    /** 群组改了名：打开的群组面板刷新 */
    public static void onGroupRenamed() {
        TuyaSdk.getEventBus().post(new GroupNameEvent());
    }

    /** 新建了群组：首页重新加载 */
    public static void onGroupCreated(long groupId) {
        postDeviceConfigured(null);
    }

    /** 配网流程结束：关闭目录页和配网页 */
    public static void postConfigFinished() {
        TuyaSdk.getEventBus().post(new ActivityCloseEvent());
    }

    /** 结果页返回：配网流程结束，关闭配网页 */
    public static void proceed() {
        TuyaSdk.getEventBus().post(new ActivityCloseEvent());
    }

    /** 用户信息修改后："我的"页重新显示昵称和头像 */
    public static void refresh() {
        TuyaSdk.getEventBus().post(new SceneListRefreshEvent());
    }

    /** 场景启用/停用后：场景列表重新加载 */
    public static void onSceneSwitched() {
        TuyaSdk.getEventBus().post(new SceneStatusEvent(909));
    }

    /** 场景排序/删除后：场景列表重新加载 */
    public static void notifySceneListChanged() {
        TuyaSdk.getEventBus().post(new SceneStatusEvent(909));
    }
}
