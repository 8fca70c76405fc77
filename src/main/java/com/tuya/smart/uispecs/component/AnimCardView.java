package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 卡片容器
 */
public class AnimCardView extends FrameLayout {

    public AnimCardView(Context context) {
        super(context);
    }

    public AnimCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
