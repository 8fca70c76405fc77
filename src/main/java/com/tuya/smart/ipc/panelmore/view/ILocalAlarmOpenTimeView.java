package com.tuya.smart.ipc.panelmore.view;

/**
 * 侦测报警时间段设置页
 */
public interface ILocalAlarmOpenTimeView {

    // 显示开始、结束时间
    void showTimes(String[] times);

    // 显示时间段开关
    void showTimerSwitch(boolean on);

    // 开始时间晚于结束时间
    void onStartAfterEnd();

    void finishActivity();
}
