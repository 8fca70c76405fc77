package com.tuya.smart.panel.base.model;

/**
 * 选设备页的数据：当前家庭可联动的设备和房间
 */
public interface IPanelDevicesChooseModel {

    void loadDevices();
}
