package com.tuya.smart.ipc.panelmore.model;

/**
 * 侦测报警时间段设置页的 model
 */
public interface ICameraAlarmOpenTimeModel {

    // 时间段开关是否开启
    boolean b();

    // 是否支持时间段
    boolean c();

    // 是否支持时间段开关
    boolean d();

    // 时间段 "HH:mm|HH:mm"
    String e();

    // 开关时间段
    void a(boolean isTimer);

    // 设置时间段 "HH:mm|HH:mm"
    void a(String switchTimer);
}
