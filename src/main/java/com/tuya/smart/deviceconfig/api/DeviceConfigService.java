package com.tuya.smart.deviceconfig.api;

import unnamed.MicroService;

/**
 * 首页上的设备发现：扫描附近待配网的设备并提示
 */
public abstract class DeviceConfigService extends MicroService {

    public abstract void addScanListener(IBleScanResponse response);

    public abstract void removeScanListener(IBleScanResponse response);

    /** 开始扫描 */
    public abstract void restartScan();

    /** 停止扫描 */
    public abstract void stopScan();

    /** 显示发现的设备 */
    public abstract void openBleDeviceList();

    /** 附近设备的配网弹窗开始扫描（只在首页弹出） */
    public abstract void startPopupConfigScan();
}
