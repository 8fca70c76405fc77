package com.tuya.smart.scene.base.event;

import unnamed.SceneResetEvent;

/**
 * 场景重置
 */
public interface AddSceneNoticeTaskEvent {
    void onEvent(SceneResetEvent event);
}
