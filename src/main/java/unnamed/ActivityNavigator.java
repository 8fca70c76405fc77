/*
 * Starts or finishes activities, then plays one of several paired enter and exit animations chosen
 * by an integer direction code. Every start and finish path calls applyTransition right after the
 * platform call, because overridePendingTransition only affects the transition requested just
 * before it. The start methods do nothing when the activity, fragment or target class is null; the
 * finish methods have no such guard.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tuyasmart.stencil.R;

public class ActivityNavigator {
    /**
     * Builds an explicit Intent for the target class and hands it to startActivity; a null class
     * makes the whole call a no-op.
     */
    public static void startActivityByClass(Activity activity, Class<? extends Activity> targetActivity, int direction, boolean shouldFinish) {
        if (targetActivity == null) return;
        Intent intent = new Intent();
        intent.setClass(activity, targetActivity);
        startActivity(activity, intent, direction, shouldFinish);
    }

    public static void startActivity(Activity activity, Intent intent, int direction, boolean shouldFinish) {
        if (activity == null) return;
        activity.startActivity(intent);
        // Finishing comes after the start call and before applyTransition, so the animation
        // override still directly follows a start or finish request.
        if (shouldFinish) {
            activity.finish();
        }
        applyTransition(activity, direction);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int direction, boolean shouldFinish) {
        if (activity == null) return;
        activity.startActivityForResult(intent, requestCode);
        if (shouldFinish) {
            activity.finish();
        }
        applyTransition(activity, direction);
    }

    public static void startFragmentForResult(Fragment fragment, Intent intent, int requestCode, int direction) {
        if (fragment == null) return;
        fragment.startActivityForResult(intent, requestCode);
        // The animation is set on the fragment's host activity, since only an Activity offers
        // overridePendingTransition.
        applyTransition(fragment.getActivity(), direction);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
        // Code 1 pairs slide_in_left with slide_out_right.
        applyTransition(activity, 1);
    }

    public static void finishActivityWithTransition(Activity activity, int direction) {
        activity.finish();
        applyTransition(activity, direction);
    }

    /**
     * Codes 0 through 6 each pick a fixed pair; any other value, including -1, falls through to
     * the magnify and fade pair, so this method always overrides the animation. For example, 3
     * slides the new screen up from the bottom while the old one stays in place.
     */
    public static void applyTransition(Activity activity, int direction) {
        if (direction == 0) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (direction == 1) {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (direction == 2) {
            activity.overridePendingTransition(R.anim.easein, R.anim.easeout);
        } else if (direction == 3) {
            activity.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_none_medium_time);
        } else if (direction == 4) {
            activity.overridePendingTransition(R.anim.slide_none_medium_time, R.anim.slide_top_to_bottom);
        } else if (direction == 5) {
            activity.overridePendingTransition(R.anim.popup_scale_in, R.anim.slide_none);
        } else if (direction == 6) {
            activity.overridePendingTransition(R.anim.slide_none, R.anim.popup_scale_out);
        } else {
            activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.fade_out);
        }
    }
}
