package com.tuya.smart.scene.base.event;

import unnamed.TaskGroup;

/**
 * Zigbee 本地联动配置结果
 */
public interface ZigbeeValidateEvent {
    void onEvent(TaskGroup event);
}
