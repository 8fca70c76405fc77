package com.tuya.smart.uispecs.component.rotateImg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 转圈的加载图标
 */
public class RotateImage extends ImageView {

    public RotateImage(Context context) {
        super(context);
    }

    public RotateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRotate() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);
    }

    public void stopRotate() {
        clearAnimation();
    }
}
