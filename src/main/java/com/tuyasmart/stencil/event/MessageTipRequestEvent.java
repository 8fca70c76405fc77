package com.tuyasmart.stencil.event;

import unnamed.DeviceResultEvent;

/**
 * 配网结果事件的订阅者
 */
public interface MessageTipRequestEvent {
    void onEventMainThread(DeviceResultEvent event);
}
