package com.tuya.smart.homepage.view.bean;

/**
 * 蓝牙设备的在线图标
 */
public enum BleOnlineStatus {
    INVISIBLE,
    BLE_ONLINE,
    BLE_OFFLINE
}
