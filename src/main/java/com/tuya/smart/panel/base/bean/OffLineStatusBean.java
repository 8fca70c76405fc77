package com.tuya.smart.panel.base.bean;

/**
 * 云端返回的 OffLineStatusBean 数据
 */
public class OffLineStatusBean {

    // 离线提醒是否开启
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
