package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 电量设置页（新版）的 model
 */
public interface ICameraElectricModel extends IPanelMoreModel {

    // 显示的条目
    List<IDisplayableItem> buildDisplayItems();

    // 电量
    int queryBatteryLevel();

    // 低电量提醒值
    int queryLowPowerAlarmValue();

    // 供电状态
    int queryPowerSupplyState();

    // 记下要设的低电量提醒值
    void storeLowPowerAlarmValue(int level);

    // 把记下的值发给设备
    void sendLowPowerAlarmValue();

    default List<IDisplayableItem> getElectricInfo() {
        return buildDisplayItems();
    }

    default int getBatteryLevel() {
        return queryBatteryLevel();
    }

    default int getPowerMode() {
        return queryLowPowerAlarmValue();
    }

    default int getElectricStatus() {
        return queryPowerSupplyState();
    }

    default void setPowerMode(int mode) {
        storeLowPowerAlarmValue(mode);
    }

    default void refreshElectric() {
        sendLowPowerAlarmValue();
    }
}
