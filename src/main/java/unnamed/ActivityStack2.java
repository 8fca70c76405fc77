/*
 * Keeps a process-wide list of weak references to activities. pushActivity appends, removeActivity
 * drops entries whose referent is the given activity, and finishAll finishes activities from
 * newest to oldest before emptying the list. The list is a static field shared by every caller.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityStack2 {

    /**
     * Weak references hold the activities, so an entry whose activity has been collected stays in
     * the list with a null referent until finishAll clears the list.
     */
    private static ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    public static boolean isStackEmpty() {
        return activities.isEmpty();
    }

    public static void pushActivity(Activity activity) {
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        if (activities.indexOf(activityRef) == -1) {
            activities.add(activityRef);
        }
    }

    public static void removeActivity(Activity activity) {
        if (isStackEmpty()) {
            return;
        }

        ArrayList<WeakReference<Activity>> recycle = new ArrayList<>();
        // Matches on referent identity (==), so every entry for this activity is gathered first
        // and then removed in one removeAll.
        for (int i = activities.size() - 1; i >= 0; i--) {
            WeakReference<Activity> activityRef = activities.get(i);
            if (activityRef != null && activityRef.get() == activity) {
                recycle.add(activityRef);
            }
        }
        activities.removeAll(recycle);
        recycle.clear();
    }

    public static void finishAll() {
        if (activities.size() == 0) {
            return;
        }
        try {

            for (int i = activities.size() - 1; i >= 0; i--) {
                // Stops early, skipping the final clear, if the list has shrunk during finishing
                // so that index i is past its end.
                if (activities.size() == i) {
                    return;
                }
                WeakReference<Activity> activityRef = activities.get(i);
                if (null != activityRef && null != activityRef.get() && !activityRef.get().isFinishing()) {
                    activityRef.get().finish();
                }
            }
            activities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
