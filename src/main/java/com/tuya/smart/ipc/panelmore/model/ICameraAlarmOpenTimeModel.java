package com.tuya.smart.ipc.panelmore.model;

/**
 * 侦测报警时间段设置页的 model
 */
public interface ICameraAlarmOpenTimeModel {

    // 时间段开关是否开启
    boolean isTimerOn();

    // 是否支持时间段
    boolean isTimerSupported();

    // 是否支持时间段开关
    boolean isTimerSwitchSupported();

    // 时间段 "HH:mm|HH:mm"
    String getTimerPeriod();

    // 开关时间段
    void setTimerOn(boolean isTimer);

    // 设置时间段 "HH:mm|HH:mm"
    void setTimerPeriod(String switchTimer);
}
