package com.tuya.smart.panel.alarm.view;

/**
 * 添加/编辑定时页
 */
public interface IAddAlarmView {
    void onSaved();

    void showError(String error);
}
