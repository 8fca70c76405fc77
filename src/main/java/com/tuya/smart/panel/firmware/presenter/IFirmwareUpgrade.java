package com.tuya.smart.panel.firmware.presenter;

/**
 * 固件升级（蓝牙设备）
 */
public interface IFirmwareUpgrade {

    void checkUpgrade();

    void onDestroy();
}
