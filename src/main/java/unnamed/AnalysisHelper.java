/*
 * Static entry point to the stats SDK. init and openStat both hand AnalysisManager a fresh
 * AnalysisApiProvider, event sends are gated by isStatOpen, and crash logs go straight to the
 * manager without that gate.
 */
package unnamed;

import android.app.Application;

import com.tuya.smart.statsdk.AnalysisManager;

import java.util.Map;

public final class AnalysisHelper {

    public static void init(Application application) {
        AnalysisManager.init(application, new AnalysisApiProvider());
    }

    public static boolean isDebug() {
        return AnalysisManager.isDebug();
    }

    public static void sendEvent(String eventCode, Map<String, String> attributes) {
        if (isStatOpen()) {
            AnalysisManager.event(eventCode, attributes);
            onEventSent(eventCode, attributes);
        }

    }

    /**
     * The event is sent whenever stats are open; isLogin only decides whether onEventSent runs
     * afterwards.
     */
    public static void sendEventWithStat(String eventCode, Map<String, String> attributes, boolean isLogin) {
        if (isStatOpen()) {
            AnalysisManager.event(eventCode, attributes);
            if (isLogin) {
                onEventSent(eventCode, attributes);
            }
        }

    }

    public static void onEventSent(String eventCode, Map<String, String> attributes) {
        isDebug();
    }

    public static void logCrash(Map<String, String> attributes) {
        AnalysisManager.crashLog(attributes);
    }

    public static void openStat(Application app) {
        AnalysisManager.openStat(app, new AnalysisApiProvider());
    }

    /**
     * Both the app config switch and the SDK's own state must be on; either one off suppresses
     * every event.
     */
    public static boolean isStatOpen() {
        return ServiceLocator.getConfig().isStatEnabled() && AnalysisManager.isStatOpen();
    }
}
