package com.tuya.smart.deviceconfig.gprs.view;

/**
 * GPRS/NB 扫码页：扫到的设备码、绑定结果
 */
public interface IDeviceScanView {

    void onScanResult(String result);

    void onScanFinished();

    void showBindSuccess(String devId);

    void hideLoading();
}
