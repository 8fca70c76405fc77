/*
 * Shows or hides a view with an alpha fade of the given duration, and returns early when the view
 * is already in the requested state.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewAnimator {

    public enum ViewState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    public static void setViewState(final View view, final ViewState state, long duration) {
        float from = 0.0f;
        float to = 0.0f;
        // Showing makes the view visible first and then fades it from 0 to 1. Hiding sets it
        // INVISIBLE at once and fades it from 1 to 0.
        if (state == ViewState.STATE_SHOW) {
            if (View.VISIBLE == view.getVisibility()) {
                return;
            }
            view.setVisibility(View.VISIBLE);
            to = 1.0f;
        } else if (state == ViewState.STATE_HIDDEN) {
            // Views that are GONE also count as hidden, so they are left as they are.
            if (View.VISIBLE != view.getVisibility()) {
                return;
            }
            view.setVisibility(View.INVISIBLE);
            from = 1.0f;
        }

        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        // Fill-after holds the final alpha until onAnimationEnd clears the animation, which leaves
        // the view's own visibility in control.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(animation);
        animation.start();
    }
}
