package com.tuya.smart.bleconfig.event;

import unnamed.ConfigProcessEventModel;

/**
 * 蓝牙配网结果事件（ConfigEventPoster 发出）
 */
public interface ConfigProcessEvent {
    void onEvent(ConfigProcessEventModel event);
}
