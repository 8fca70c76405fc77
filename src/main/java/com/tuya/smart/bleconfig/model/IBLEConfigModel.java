package com.tuya.smart.bleconfig.model;

import com.tuya.smart.android.ble.api.ScanDeviceBean;

import java.util.List;

/**
 * 蓝牙扫描配网页的 model
 */
public interface IBLEConfigModel {

    /** 单个设备去配网 */
    void startConfig(ScanDeviceBean bean);

    /** 一组设备去配网 */
    void startBatchConfig(List<ScanDeviceBean> beans, String configType, int startConfigType);

    /** 配网结果：去结果页 */
    void gotoConfigResult(String devId, String errorCode, String errorDevId, String errorMsg, String errorIconUrl, String errorName);

    /** 清空扫到的设备 */
    void clearDevices();

    /** 开始扫描 */
    void startScan();

    /** 扫到的设备 */
    List<ScanDeviceBean> getDevices();

    /** 标记设备已添加 */
    void markDeviceAdded(String id);
}
