package com.tuya.smart.scene.base.event;

import unnamed.NamedItem;

/**
 * 人脸页请求已选条件
 */
public interface SceneFaceConditionsGetEvent {
    void onEvent(NamedItem event);
}
