package com.tuya.smart.panel.base.bean;

/**
 * 云端返回的 IsSupportOffLineBean 数据
 */
public class IsSupportOffLineBean {

    // 是否支持离线提醒
    private boolean offlineReminder;

    public boolean isOfflineReminder() {
        return offlineReminder;
    }

    public void setOfflineReminder(boolean offlineReminder) {
        this.offlineReminder = offlineReminder;
    }
}
