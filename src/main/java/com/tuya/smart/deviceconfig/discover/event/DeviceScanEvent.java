package com.tuya.smart.deviceconfig.discover.event;

import com.tuya.smart.deviceconfig.discover.bean.DiscoverDataBean;

/**
 * 又扫到一个蓝牙设备
 */
public interface DeviceScanEvent {
    void onEvent(DiscoverDataBean discoverDataBean);
}
