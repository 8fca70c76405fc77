package com.tuya.smart.deviceconfig.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 搜索中的波纹动画
 */
public class RippleView extends View {
    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRippleAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        startAnimation(animation);
    }

    public void stopRippleAnimation() {
        clearAnimation();
    }
}
