package com.tuya.smart.camera.blackpanel.view;

import unnamed.CruiseTimeMode;

/**
 * 巡航时间对话框
 */
public interface ICameraCruiseTimeView {
    void updateCruiseTimeMode(CruiseTimeMode model);

    void updateScheduleTime(String planTime);

    void onOperateSuccess();

    void onOperateFail();
}
