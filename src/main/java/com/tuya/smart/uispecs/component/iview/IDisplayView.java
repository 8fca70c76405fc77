package com.tuya.smart.uispecs.component.iview;

/**
 * 显示数值、两侧可点的控件
 */
public interface IDisplayView {

    void setCurrentValue(String value);

    void setOnLRClickListener(OnLRClickListener listener);

    interface OnLRClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
