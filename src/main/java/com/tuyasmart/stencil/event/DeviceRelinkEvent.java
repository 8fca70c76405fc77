package com.tuyasmart.stencil.event;

import unnamed.DeviceIdEvent;

/**
 * 设备重新连上事件的订阅者
 */
public interface DeviceRelinkEvent {

    void onEvent(DeviceIdEvent event);
}
