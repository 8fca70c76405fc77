package com.tuya.smart.uispecs.component.iview;

/**
 * 几个选项里选一个的控件
 */
public interface IOperatorView {

    void setOnSelectListener(OnSelectListener listener);

    int getCurrentPosition();

    void setCurrentPosition(int position);

    interface OnSelectListener {
        void onSelect(int position);
    }
}
