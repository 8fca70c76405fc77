package com.tuya.smart.scene.base.event;

import unnamed.SceneEnabledEvent;

/**
 * 场景启用或停用
 */
public interface SceneEnableOrDisableEvent {
    void onEvent(SceneEnabledEvent event);
}
