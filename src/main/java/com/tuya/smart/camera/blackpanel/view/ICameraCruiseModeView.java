package com.tuya.smart.camera.blackpanel.view;

import unnamed.CruiseMode;

/**
 * 巡航模式对话框
 */
public interface ICameraCruiseModeView {
    void updateCruiseMode(CruiseMode model);

    void onOperateSuccess();

    void onOperateFail();
}
