package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 摄像头设置页（新版）的 model
 */
public interface ICameraSettingModel extends IPanelMoreModel {

    String getDevId();

    String getUUID();

    String getDeviceName();

    String getProductId();

    List<IDisplayableItem> getDisplayItems();

    void onFunctionClick(String key);

    void onFunctionSwitch(String key, boolean checked);

    // 设备改名、换房间后刷新改名条目
    void onNameChanged();

    void onRoomChanged();

    void renameDevice(String name);

    // 页面显示时唤醒设备
    void onPageShown();

    // 查询固件升级状态
    void onMoreClick();

    // 重启设备
    void enableFunc();

    void removeDevice4();

    // 移除共享
    void resetDevice();

    // 离线提醒开关
    void updateOfflineStatus(boolean online);

    void onDestroy();
}
