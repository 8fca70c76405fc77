package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 勾选框
 */
public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不带动画地设置勾选状态
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
    }
}
