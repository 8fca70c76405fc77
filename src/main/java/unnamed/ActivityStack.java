/*
 * Keeps one process-wide list of weak references to activities so they can all be closed at once.
 * register adds an entry, unregister drops entries that point at a given activity, and finishAll
 * or finishActivities finishes each live activity that is not already finishing and then empties
 * the list. Because the references are weak, a listed activity can still be garbage-collected.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ActivityStack {
    /**
     * This static list has no synchronization. Entries whose activity has been collected stay in
     * it until unregister or finishActivities clears them.
     */
    private static ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    public static void finishAll() {
        finishActivities();
    }

    public static boolean isEmpty() {
        return activities.isEmpty();
    }

    public static void register(Activity activity) {
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        if (activities.indexOf(weakActivity) == -1) {
            activities.add(weakActivity);
        }
    }

    public static void unregister(Activity activity) {
        if (isEmpty()) {
            return;
        }
        ArrayList<WeakReference<Activity>> result = new ArrayList<>();
        // Matches are gathered into a separate list and removed afterwards, so the list is never
        // changed while it is being walked.
        for (int i = activities.size() - 1; i >= 0; i--) {
            WeakReference<Activity> item = activities.get(i);
            if (item == null) {
                continue;
            }
            if (item.get() == activity) {
                result.add(item);
            }
        }
        activities.removeAll(result);
        result.clear();
    }

    public static void finishActivities() {
        if (activities.size() == 0) {
            return;
        }
        try {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.size() == i) {
                    return;
                }
                WeakReference<Activity> activity = activities.get(i);
                // Cleared references are skipped, and the isFinishing check keeps an activity from
                // being finished twice.
                if (activity == null || activity.get() == null) {
                    continue;
                }
                if (!activity.get().isFinishing()) {
                    activity.get().finish();
                }
            }
            // Clearing after the loop also drops the entries whose activity was already collected.
            activities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
