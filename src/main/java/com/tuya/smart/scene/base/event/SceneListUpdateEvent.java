package com.tuya.smart.scene.base.event;

import unnamed.SceneCacheUpdateEvent;

/**
 * 场景缓存更新
 */
public interface SceneListUpdateEvent {
    void onEvent(SceneCacheUpdateEvent event);
}
