package com.tuya.smart.uispecs.component.dialog;

/**
 * 带输入框的内容区：给出当前输入，输入改变时通知
 */
public interface ContentInputManager {

    /** 当前输入 */
    Object getInput();

    void setTextChangeListener(TextChangeListener listener);

    interface TextChangeListener {
        void onTextChanged(String s);
    }
}
