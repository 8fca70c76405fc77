/*
 * Finishes activities and applies a paired animation chosen by an integer code, with the same
 * code-to-animation table as ActivityNavigator but with animations from a different resource
 * package. finishActivity always uses code 1.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.base.R;

public class ActivityTransitionHelper {
    public static void finishActivity(Activity activity) {
        activity.finish();
        applyTransition(activity, 1);
    }

    public static void finishActivityWithTransition(Activity activity, int transitionType) {
        activity.finish();
        applyTransition(activity, transitionType);
    }

    /**
     * Unlike ActivityNavigator.applyTransition, code -1 here leaves the pending transition
     * untouched; only other codes outside 0 to 6 get the magnify and fade pair.
     */
    public static void applyTransition(Activity activity, int transitionType) {
        if (transitionType == 0) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (transitionType == 1) {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (transitionType == 2) {
            activity.overridePendingTransition(R.anim.easein, R.anim.easeout);
        } else if (transitionType == 3) {
            activity.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_none_medium_time);
        } else if (transitionType == 4) {
            activity.overridePendingTransition(R.anim.slide_none_medium_time, R.anim.slide_top_to_bottom);
        } else if (transitionType == 5) {
            activity.overridePendingTransition(R.anim.popup_scale_in, R.anim.slide_none);
        } else if (transitionType == 6) {
            activity.overridePendingTransition(R.anim.slide_none, R.anim.popup_scale_out);
        } else if (transitionType != -1) {
            activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.fade_out);
        }
    }
}
