package com.tuyasmart.stencil.event;

import unnamed.DeviceStatusEvent;

/**
 * 设备状态事件的订阅者
 */
public interface ScanEvent {

    void onEvent(DeviceStatusEvent event);
}
