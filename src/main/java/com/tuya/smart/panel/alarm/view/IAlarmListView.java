package com.tuya.smart.panel.alarm.view;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

import java.util.List;

/**
 * 定时列表页
 */
public interface IAlarmListView {
    void showAlarms(List<AlarmTimerBean> alarms);

    void updateAlarm(AlarmTimerBean alarm);

    void showError(String error);

    // 标题栏背景色，传给编辑页
    int getTitleBackgroundColor();
}
