package com.tuya.smart.camera.base.func;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;

/**
 * 控制栏功能：按钮数据、状态与点击动作
 */
public interface IPanelFunc {

    ControlFuncBean getControlFuncBean();

    String getId();

    void setStatus(ControlFuncBean.STATUS status);

    // 点击后把动作作为消息发给 handler
    void performAction(String actionId, Handler handler);
}
