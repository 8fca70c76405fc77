package com.tuya.smart.luncherwidget.manager;

/**
 * 设备/群组状态变化
 */
public interface OnUpdateListener {

    // 设备信息变化，重新加载
    void onDeviceInfoChanged();

    // 开关状态变化
    void onSwitchStatusChanged(String id, boolean isOpen);

    // 在线状态变化
    void onOnlineStatusChanged(String id, boolean isOnline);
}
