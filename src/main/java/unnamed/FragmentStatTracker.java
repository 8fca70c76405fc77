/*
 * Times the spans in which a fragment is visible and reports each one as a page-view event. Like
 * the activity tracker, it keys start entries by hashCode in a static map, but durations stay in
 * milliseconds from the API provider's clock. Resume, a visible hint of true, or becoming
 * un-hidden starts a span. Pause, a hint of false, or becoming hidden ends it. A span starts only
 * for a platform or support Fragment whose view exists, and ending a span removes its entry, so a
 * repeated end sends nothing.
 */
package unnamed;

import android.app.Fragment;
import android.util.Pair;

import com.tuya.smart.statsdk.AnalysisManager;
import com.tuya.smart.statsdk.analysis.EventAnalysisImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment 生命周期
 */
public class FragmentStatTracker {

    /**
     * Keyed by the fragment's hashCode; a second begin for the same fragment overwrites its start
     * time.
     */
    private static HashMap<Integer, Pair<Long, String>> fragmentStarts = new HashMap<>();

    public static void onFragmentResume(Object fragment) {
        // The log call does nothing unless StatLogger is enabled.
        StatLogger.log("StatFragmentLifecycle", fragment.getClass().getName() + "onFragmentResume");
        beginTrack(fragment);
    }

    public static void onFragmentPause(Object fragment) {
        StatLogger.log("StatFragmentLifecycle", fragment.getClass().getName() + "onFragmentPause");
        endTrack(fragment);
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        StatLogger.log("StatFragmentLifecycle", fragment.getClass().getName() + "setFragmentUserVisibleHint");
        if (isVisibleToUser) {
            beginTrack(fragment);
        } else {
            endTrack(fragment);
        }
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        StatLogger.log("StatFragmentLifecycle", fragment.getClass().getName() + "onFragmentHiddenChanged");
        // hidden == false means the fragment is visible, so the call reuses the visible-hint path.
        setFragmentUserVisibleHint(fragment, hidden == false);
    }

    private static void beginTrack(Object fragment) {
        boolean canTrack = false;
        if (fragment instanceof Fragment) {
            // A fragment without a view is not timed, and objects of any other type are never
            // timed.
            canTrack = ((Fragment) fragment).getView() != null;
        } else if (fragment instanceof android.support.v4.app.Fragment) {
            canTrack = ((android.support.v4.app.Fragment) fragment).getView() != null;
        }
        if (canTrack) {
            fragmentStarts.put(fragment.hashCode(), new Pair<Long, String>(AnalysisManager.getApiProvider().getCurrentTime(), fragment.getClass().getSimpleName()));
        }
    }

    private static void endTrack(Object fragment) {
        if (fragment == null) {
            return;
        }
        Pair<Long, String> info = fragmentStarts.remove(fragment.hashCode());
        if (info != null) {
            // Unlike the activity tracker, this value is not divided by 1000, so 2500 ms is
            // reported as "2500".
            Long duration = (AnalysisManager.getApiProvider().getCurrentTime() - info.first);
            String stamp = info.second;

            Map<String, Object> data = new HashMap<>();
            data.put("duration", String.valueOf(duration));

            EventAnalysisImpl.getInstance().eventPv(stamp, data);
        }
    }
}
