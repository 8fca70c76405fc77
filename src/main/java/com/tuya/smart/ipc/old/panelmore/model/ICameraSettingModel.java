package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.LightStatusLevel;

/**
 * 摄像头设置页（旧版）的 model
 */
public interface ICameraSettingModel {

    String getDevId();

    String getUUID();

    String getDeviceName();

    // 设备改名后刷新改名条目
    void refreshDeviceName();

    void onItemClick(String key);

    void renameDevice(String name);

    List<IDisplayableItem> getItems();

    // PIR 灵敏度
    int getDisplayValue();

    void setPendingMode(LightStatusLevel value);

    void applyPending();

    // 重启设备
    void enableFunc();

    // 移动追踪开关
    void setSwitch(boolean enable);

    void removeDevice();

    // 查询固件升级状态
    void startFeature();

    // 移除共享
    void shareDevice();

    void onPause();

    void onResume();
}
