package com.tuya.smart.bleconfig;

import android.content.Context;

import com.tuya.smart.ble.api.BleConfigService;
import com.tuya.smart.ble.api.OnScanListener;

import unnamed.BleConfigScanner;
import unnamed.BleUpgradePresenter;

/**
 * 单点蓝牙模块服务：配网扫描交给 BleConfigScanner
 */
public class BleConfigServiceImpl extends BleConfigService {

    @Override
    public Object getFirmwareUpgradeBlePresenter(Context context, String devId) {
        return new BleUpgradePresenter(context, devId);
    }

    @Override
    public void startLeScan(boolean isStart, OnScanListener listener) {
        BleConfigScanner scanner = BleConfigScanner.getInstance();
        scanner.setScanListener(listener);
        if (isStart) {
            scanner.clearFoundIds();
        }
        scanner.startScan();
    }

    @Override
    public void stopLeScan() {
        BleConfigScanner.getInstance().stopScan();
    }
}
