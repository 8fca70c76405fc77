/*
 * Forwards each BLE popup-config service call unchanged to the BlePopupScanner singleton. These
 * are starting and stopping the popup scan, the visibility hint and the activity resumed state.
 */
package com.tuya.smart.popup;

import com.tuya.smart.ble.api.BlePopupConfigService;

import unnamed.BlePopupScanner;

public class BlePopupConfigServiceImpl extends BlePopupConfigService {
    @Override
    public void startPopupConfigScan(boolean isOpenScanThumb) {
        BlePopupScanner.INSTANCE.startPopupScan(isOpenScanThumb);
    }

    @Override
    public void stopPopupConfigScan() {
        BlePopupScanner.INSTANCE.stopPopupScan();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        BlePopupScanner.INSTANCE.setUserVisibleHint(visible);
    }

    @Override
    public void onActivityStatus(boolean isResumed) {
        BlePopupScanner.INSTANCE.onActivityStatus(isResumed);
    }


}
