package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * 数据变化后通知首页
 */
public class DataContext {

    // 首页用缓存重新显示
    public static void refresh() {
        TuyaSdk.getEventBus().post(new HomeRefreshEvent());
    }

    // 新建的群组：首页打开它的面板
    public static void onGroupAdded(long groupId) {
        TuyaSdk.getEventBus().post(new GroupJumpEvent(groupId));
    }
}
