package com.tuya.smart.panel.alarm.model;

import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;

import io.reactivex.Observable;

/**
 * 定时设置：添加、修改，是否支持通知
 */
public interface IAlarmSettingModel {
    void addTimer(AlarmTimerWrapperBean wrapperBean);

    void updateTimer(AlarmTimerWrapperBean wrapperBean);

    Observable<Boolean> checkSupportsNotice(String devId);

    void onDestroy();
}
