package unnamed;

import android.content.Context;

import com.tuya.smart.statapi.StatService;

/**
 * 打点：事件交给统计服务
 */
public final class AnalyticsHelper {

    public static void trackEvent(Context context, String eventName) {
        StatService statService = (StatService) ServiceLocator.getInstance().findService(StatService.class.getName());
        if (statService != null) {
            statService.event(eventName, null);
        }
    }

    public static void trackEventWithParams(Context context, String eventName, java.util.Map<String, String> params) {
        StatService statService = (StatService) ServiceLocator.getInstance().findService(StatService.class.getName());
        if (statService != null) {
            statService.event(eventName, params);
        }
    }

    public static void reportException(Context context, Throwable e) {
        CrashReporter.reportUncaughtException(e);
    }
}
