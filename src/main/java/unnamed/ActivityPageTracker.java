/*
 * Reports how long each started activity stays visible as a page-view event, and reports a
 * cold-start or warm-start event when the app enters the foreground. onActivityStarted stores a
 * start time for the activity in the shared static map, and onActivityStopped removes that entry
 * and reports the elapsed seconds. A map size of exactly one just after a start means this is the
 * only started activity, which is treated as entering the foreground. launchCount separates the
 * first such entry from later ones.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import com.tuya.smart.encrypteddb.set.KeyAssignmentsSetAsyc;
import com.tuya.smart.statsdk.AnalysisManager;
import com.tuya.smart.statsdk.analysis.EventAnalysisImpl;

import java.util.HashMap;
import java.util.Map;

public class ActivityPageTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by the activity's hashCode; each value holds the start time in milliseconds and the
     * simple class name. Being static, it is shared by every tracker instance.
     */
    private static HashMap<Integer, Pair<Long, String>> pageStarts = new HashMap<>();
    /**
     * Counts foreground entries; while it is zero, the next entry takes the cold-start branch.
     */
    private static int launchCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Must run before the size check, so that the activity just started is already counted in
        // the map.
        trackStart(activity);
        if (pageStarts.size() == 1) {
            // 前台应用
            if (launchCount == 0) {
                // 冷启动
                KeyAssignmentsSetAsyc.putLongAsync(StatKeys.startTimeKey, System.currentTimeMillis(), new KeyAssignmentsSetAsyc.LongFinishListener() {
                    @Override
                    public void onResult(Long time) {
                        // The interval runs from the value handed to the listener up to now.
                        long interval = System.currentTimeMillis() - time;
                        // Only a positive interval is reported: a value of 1000 with a current
                        // time of 3500 sends startupTime 2500.
                        if (interval > 0) {
                            Map<String, Object> data = new HashMap<>();
                            data.put("startupTime", interval);
                            AnalysisManager.event(data, "0b2cca8f89350ce0e83ae38c9a8eda54");
                        }
                    }
                });

            } else {
                // 热启动
                AnalysisManager.event("6f38b3c41c4702c6aa51db66520ad3c6", null, false);
            }
            // Incremented on every foreground entry, so only the first entry in a process takes
            // the cold-start branch.
            launchCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        trackStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private static void trackStart(Object object) {
        if (object == null) {
            return;
        }
        pageStarts.put(object.hashCode(), new Pair<Long, String>(System.currentTimeMillis(), object.getClass().getSimpleName()));
    }

    private static void trackStop(Object object) {
        if (object == null) {
            return;
        }
        // Removing the entry means a second stop for the same activity finds nothing and reports
        // nothing.
        Pair<Long, String> info = pageStarts.remove(object.hashCode());
        if (info != null) {
            // Integer division truncates to whole seconds; 2999 ms becomes 2.
            Long duration = (System.currentTimeMillis() - info.first) / 1000;

            Map<String, Object> data = new HashMap<>();
            data.put("duration", String.valueOf(duration));

            // The page name is the simple class name recorded at start.
            EventAnalysisImpl.getInstance().eventPv(info.second, data);
        }
    }

}
