package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 横向进度条
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
