package com.tuya.smart.ipc.camera.doorbellpanel.model;

import com.tuya.smart.camera.base.bean.ControlFuncBean;

import java.util.List;

/**
 * 门铃控制栏 model
 */
public interface IControlBoardModel {

    void handleCommand(String actionId);

    boolean isRecording();

    boolean isTalking();

    List<ControlFuncBean> getControlFuncs();

    String getDevId();
}
