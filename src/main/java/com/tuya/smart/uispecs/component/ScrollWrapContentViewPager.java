package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度随内容的 ViewPager
 */
public class ScrollWrapContentViewPager extends ScrollViewPager {

    public ScrollWrapContentViewPager(Context context) {
        super(context);
    }

    public ScrollWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
