package com.tuya.smart.deviceconfig.base.eventbus.event;

import unnamed.ConfigProcessEvent2;

/**
 * 蓝牙 + Wi-Fi 配网的结果
 */
public interface BleWifiConfigProcessEvent {
    void onEvent(ConfigProcessEvent2 event);
}
