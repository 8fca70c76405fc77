package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 带动画的勾选框（动画略，直接切换勾选状态）
 */
public class CheckBoxWithAnim extends CheckBox {

    public CheckBoxWithAnim(Context context) {
        super(context);
    }

    public CheckBoxWithAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean anim) {
        setChecked(checked);
    }

    public void setCheckedWithAnim(boolean checked, boolean anim) {
        setChecked(checked, anim);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(CheckBoxWithAnim.this, isChecked);
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBoxWithAnim checkBox, boolean isChecked);
    }
}
