package com.tuya.smart.uispecs.component.iview;

/**
 * 数值选择控件：当前值、格式化后的文字、值改变的监听
 */
public interface IValueView {

    void setCurrentValue(int value);

    int getCurrentValue();

    String getFormatString();

    void setOnChangeListener(OnChangeListener listener);

    interface OnChangeListener {
        void onValueChanged(int value);
    }
}
