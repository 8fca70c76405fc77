package com.tuya.smart.scene.base.event;

import unnamed.SceneReloadEvent;

/**
 * 删除（不感兴趣）推荐场景
 */
public interface DeleteRecommandEvent {
    void onEvent(SceneReloadEvent event);
}
