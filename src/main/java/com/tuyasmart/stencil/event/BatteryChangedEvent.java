package com.tuyasmart.stencil.event;

import unnamed.BatteryEvent;

/**
 * 电量变化事件（事件总线）
 */
public interface BatteryChangedEvent {

    void onEvent(BatteryEvent event);
}
