package com.tuya.smart.bleconfig.view;

import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.bleconfig.bean.ScanDevItemBean;

import java.util.List;

/**
 * 蓝牙扫描配网页
 */
public interface IBLEScanView {

    /** 扫到一个新设备 */
    void onDeviceFound(ScanDeviceBean bean);

    /** 刷新设备列表 */
    void refreshDeviceList(List<ScanDeviceBean> beans);

    /** 蓝牙是否已打开，未打开时请求打开 */
    boolean checkBluetoothEnabled();

    /** 列表中的设备 */
    List<ScanDevItemBean> getDeviceItems();
}
