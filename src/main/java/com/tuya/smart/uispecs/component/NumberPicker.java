package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 数字滚轮（基于系统 NumberPicker）：格式化显示、值改变时回调本控件
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface Formatter {
        String format(int value);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private android.widget.NumberPicker.Formatter mFormatterWrapper;

    public void setFormatter(final Formatter formatter) {
        super.setFormatter(mFormatterWrapper = formatter == null ? null : new android.widget.NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return formatter.format(value);
            }
        });
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    public void refreshDisplay() {
        // 重新设置 formatter 以清除文字缓存，按 formatter 重画
        super.setFormatter(null);
        super.setFormatter(mFormatterWrapper);
        setValue(getValue());
        invalidate();
    }
}
