package com.tuya.smart.scene.base.event;

import unnamed.SceneIdEvent;

/**
 * 动作列表变化
 */
public interface SceneTaskRefreshEvent {
    void onEventMainThread(SceneIdEvent event);
}
