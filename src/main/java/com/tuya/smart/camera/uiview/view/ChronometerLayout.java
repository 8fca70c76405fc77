package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;

/**
 * 录像计时：录像时显示从开始录起的时长
 */
public class ChronometerLayout extends LinearLayout {

    private Chronometer chronometer;

    public ChronometerLayout(Context context) {
        super(context);
        init(context);
    }

    public ChronometerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        chronometer = new Chronometer(context);
        addView(chronometer);
        setVisibility(View.GONE);
    }

    public void startRecordRefresh(Context context) {
        setVisibility(View.VISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    public void stopRecordRefresh() {
        chronometer.stop();
        setVisibility(View.GONE);
    }
}
