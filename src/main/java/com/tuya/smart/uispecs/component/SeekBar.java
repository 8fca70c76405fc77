package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带步长、小数位和单位的滑条：进度就是 dp 的取值（或百分比），拖动时在指示器里显示当前值
 */
public class SeekBar extends android.widget.SeekBar {
    private int step = 1;
    private int scale;
    private String unit;
    private int progressType;

    public interface OnProgressChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public SeekBar(Context context) {
        super(context);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** 0：按 scale 显示数值；1：显示百分比 */
    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(SeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                showIndicator();
                listener.onStartTrackingTouch(SeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                hideIndicator();
                listener.onStopTrackingTouch(SeekBar.this);
            }
        });
    }

    /** 指示器上的文字：百分比或带小数位和单位的数值 */
    private String getIndicatorText() {
        if (progressType == 1) {
            return getProgress() + "%";
        }
        String value = scale > 0 ? String.valueOf(getProgress() / Math.pow(10, scale)) : String.valueOf(getProgress());
        return unit == null ? value : value + unit;
    }

    public void showIndicator() {
        setContentDescription(getIndicatorText());
    }

    public void hideIndicator() {
        setContentDescription(null);
    }

    /** 锁定：不接受拖动 */
    public void lock() {
        setEnabled(false);
    }

    public void unlock() {
        setEnabled(true);
    }

    public void animateIndicator(SeekBar seekBar) {
        seekBar.showIndicator();
    }
}
