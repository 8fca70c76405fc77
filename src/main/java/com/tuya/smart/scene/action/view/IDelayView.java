package com.tuya.smart.scene.action.view;

/**
 * 延时动作页
 */
public interface IDelayView {

    void showDelayTime(int hour, int minute, int second);
}
