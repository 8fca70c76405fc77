package com.tuya.smart.deviceconfig;

import com.tuya.smart.ble.api.BlePopupConfigService;
import com.tuya.smart.deviceconfig.api.DeviceConfigService;
import com.tuya.smart.deviceconfig.api.IBleScanResponse;

import unnamed.BleScanManager;
import unnamed.ServiceLocator2;

/**
 * 首页上的设备发现：BleScanManager 扫描附近的蓝牙设备，扫到后打开设备列表；附近设备的配网弹窗只在首页弹出
 */
public class DeviceConfigServiceImpl extends DeviceConfigService {

    @Override
    public void addScanListener(IBleScanResponse response) {
        BleScanManager.getInstance().addScanListener(response);
    }

    @Override
    public void removeScanListener(IBleScanResponse response) {
        BleScanManager.getInstance().removeScanListener(response);
    }

    @Override
    public void restartScan() {
        BleScanManager.getInstance().restartScan();
    }

    @Override
    public void stopScan() {
        BleScanManager.getInstance().stopScan();
    }

    @Override
    public void openBleDeviceList() {
        BleScanManager.getInstance().openBleDeviceList();
    }

    @Override
    public void startPopupConfigScan() {
        BlePopupConfigService popup = ServiceLocator2.getInstance().getService(BlePopupConfigService.class.getName());
        if (popup != null) {
            popup.startPopupConfigScan(true);
        }
    }
}
