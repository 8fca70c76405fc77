package com.tuya.smart.panel.alarm.model;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

/**
 * 定时列表：查询、删除、开关
 */
public interface IAlarmModel {
    void loadTimers(String devId);

    void removeTimer(AlarmTimerBean timer);

    void updateStatus(AlarmTimerBean timer, int status);

    void onDestroy();
}
