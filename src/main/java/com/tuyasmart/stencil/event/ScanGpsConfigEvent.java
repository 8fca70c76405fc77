package com.tuyasmart.stencil.event;

import unnamed.ScanDeviceEvent;

/**
 * 扫到 GPRS/NB 设备码事件的订阅者
 */
public interface ScanGpsConfigEvent {

    void onEvent(ScanDeviceEvent event);
}
