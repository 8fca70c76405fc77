package com.tuyasmart.stencil.event;

import unnamed.SceneStatusEvent;

/**
 * 场景状态变化，界面更新
 */
public interface UIUpdateEvent {
    void onEventMainThread(SceneStatusEvent event);
}
