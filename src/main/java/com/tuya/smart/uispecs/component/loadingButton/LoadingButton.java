package com.tuya.smart.uispecs.component.loadingButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带加载状态的按钮：加载中不可点击
 */
public class LoadingButton extends TextView {
    private CharSequence text;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            text = getText();
            setText("…");
        } else if (text != null) {
            setText(text);
            text = null;
        }
        setEnabled(!loading);
    }

    public TextView getTextView() {
        return this;
    }

    /** 0 = 可点，1 = 加载中，2 = 不可点 */
    public void setState(int state) {
        setLoading(state == 1);
        setEnabled(state == 0);
    }
}
