package com.tuya.smart.panel.base.bean;

/**
 * 云端返回的 OffLineWarnText 数据
 */
public class OffLineWarnText {

    // 开启离线提醒时的提示
    private String offlineSwitchRemind;

    public String getOfflineSwitchRemind() {
        return offlineSwitchRemind;
    }

    public void setOfflineSwitchRemind(String offlineSwitchRemind) {
        this.offlineSwitchRemind = offlineSwitchRemind;
    }
}
