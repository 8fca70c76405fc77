package com.tuya.smart.panel.base.interactor.bean;

/**
 * 修改离线提醒的结果：新的开关状态与开启时的提醒文案
 */
public class UpdateOffLineBean {

    private boolean status;
    private String warnText;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getWarnText() {
        return warnText;
    }

    public void setWarnText(String warnText) {
        this.warnText = warnText;
    }
}
