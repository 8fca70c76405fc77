/*
 * A ViewPager whose swipe paging can be switched off: while pagingEnabled is false, both touch
 * handling and interception return false, so swipes neither turn pages nor are taken from child
 * views. Paging starts enabled.
 */
package com.tuya.smart.deviceconfig.wifi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled=true;
    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if(this.pagingEnabled){
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    /**
     * Takes effect on the next touch event; switching it off does not stop a page change that is
     * already running.
     */
    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled =pagingEnabled;
    }
}
