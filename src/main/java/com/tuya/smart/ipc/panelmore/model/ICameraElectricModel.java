package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 电量设置页（新版）的 model
 */
public interface ICameraElectricModel extends IPanelMoreModel {

    // 显示的条目
    List<IDisplayableItem> b();

    // 电量
    int c();

    // 低电量提醒值
    int d();

    // 供电状态
    int e();

    // 记下要设的低电量提醒值
    void a(int level);

    // 把记下的值发给设备
    void f();

    default List<IDisplayableItem> getElectricInfo() {
        return b();
    }

    default int getBatteryLevel() {
        return c();
    }

    default int getPowerMode() {
        return d();
    }

    default int getElectricStatus() {
        return e();
    }

    default void setPowerMode(int mode) {
        a(mode);
    }

    default void refreshElectric() {
        f();
    }
}
