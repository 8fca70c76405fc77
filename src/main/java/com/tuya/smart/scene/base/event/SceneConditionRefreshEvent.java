package com.tuya.smart.scene.base.event;

import unnamed.TaskCountEvent;

/**
 * 条件列表变化
 */
public interface SceneConditionRefreshEvent {
    void onEvent(TaskCountEvent event);
}
