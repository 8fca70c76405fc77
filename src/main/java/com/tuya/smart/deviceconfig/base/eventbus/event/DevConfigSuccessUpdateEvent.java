package com.tuya.smart.deviceconfig.base.eventbus.event;

import unnamed.DevConfigEvent;

/**
 * 又有设备配网成功：刷新成功页
 */
public interface DevConfigSuccessUpdateEvent {
    void onEvent(DevConfigEvent event);
}
