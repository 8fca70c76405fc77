package com.tuya.smart.scene.base.event;

import unnamed.SceneRefreshEvent;

/**
 * 场景刷新
 */
public interface AddSceneListEvent {
    void onEvent(SceneRefreshEvent event);
}
