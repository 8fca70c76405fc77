package com.tuya.smart.ipc.old.panelmore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * 拖动结束时才报告进度的 SeekBar
 */
public class TouchSeekBar extends SeekBar {

    public interface OnProgressChangedListener {
        void onProgressChanged(View view, int progress);
    }

    public TouchSeekBar(Context context) {
        super(context);
    }

    public TouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(final OnProgressChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onProgressChanged(TouchSeekBar.this, seekBar.getProgress());
                }
            }
        });
    }
}
