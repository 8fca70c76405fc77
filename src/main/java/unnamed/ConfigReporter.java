package unnamed;

import com.tuya.smart.android.common.utils.L;

/**
 * 配网入口的统计
 */
public final class ConfigReporter {

    /** 弹出全局提示（如家庭邀请）用的 context */
    public static android.content.Context getContext() {
        return com.tuya.smart.sdk.TuyaSdk.getApplication();
    }

    /** 页面接收全局事件 */
    public static void register(Object subscriber) {
        com.tuya.smart.sdk.TuyaSdk.getEventBus().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        com.tuya.smart.sdk.TuyaSdk.getEventBus().unregister(subscriber);
    }

    public static void report(String source) {
        L.i("ConfigReporter", "config device from " + source);
    }

    /** 配网步骤的结果（2 = 用户结束了扫描） */
    public static void report(int step) {
        L.i("ConfigReporter", "config step result " + step);
    }

    public static void reportCancel() {
        L.i("ConfigReporter", "config device canceled");
    }

    public static void reportLogout() {
        L.i("ConfigReporter", "logout");
    }

    public static void reportLanguageChange() {
        L.i("ConfigReporter", "language changed");
    }
}
