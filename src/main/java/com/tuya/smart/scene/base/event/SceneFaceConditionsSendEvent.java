package com.tuya.smart.scene.base.event;

import unnamed.ConditionListEvent;

/**
 * 人脸条件已发出
 */
public interface SceneFaceConditionsSendEvent {
    void onEvent(ConditionListEvent event);
}
