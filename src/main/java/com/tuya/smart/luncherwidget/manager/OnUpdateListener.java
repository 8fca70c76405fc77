package com.tuya.smart.luncherwidget.manager;

/**
 * 设备/群组状态变化
 */
public interface OnUpdateListener {

    // 设备信息变化，重新加载
    void a();

    // 开关状态变化
    void a(String id, boolean isOpen);

    // 在线状态变化
    void b(String id, boolean isOnline);
}
