package com.tuya.reactnativesweeper.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Matrix;

/**
 * 矩阵动画：从一个矩阵逐步过渡到另一个
 */
public class MatrixAnimator {

    public interface AnimationListener {
        void onAnimationUpdate(Matrix matrix);

        void onAnimationEnd();
    }

    public static void animate(Matrix from, Matrix to, long duration, final AnimationListener listener) {
        final float[] start = new float[9];
        final float[] end = new float[9];
        from.getValues(start);
        to.getValues(end);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float[] values = new float[9];
                for (int i = 0; i < 9; i++) {
                    values[i] = start[i] + (end[i] - start[i]) * fraction;
                }
                Matrix matrix = new Matrix();
                matrix.setValues(values);
                listener.onAnimationUpdate(matrix);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
        animator.start();
    }
}
