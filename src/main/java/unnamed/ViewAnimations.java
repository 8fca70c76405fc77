/*
 * Two short view animations: a horizontal shake and a combined slide-up and fade-in.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Helper methods for short view animations.
 */

public final class ViewAnimations {

    public static void shake(View view) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        // Moves between +5 and -5 pixels on x. With 3 repeats in REVERSE mode that is 4 passes of
        // 50 ms, about 200 ms in all.
        TranslateAnimation translateAnimation = new TranslateAnimation(5, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(50);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }

    public static void slideIn(View view) {
        // Starts 100 px below its place and fully transparent. Both animators run together for 500
        // ms and end at its normal position and full opacity.
        ObjectAnimator anim0 =  ObjectAnimator.ofFloat(view, "translationY", 100f, 0);
        ObjectAnimator anim1 =  ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(anim0).with(anim1);
        animSet.setDuration(500);
        animSet.start();
    }

}
