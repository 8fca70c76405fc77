package com.tuyasmart.stencil.event;

import unnamed.SceneReloadEvent2;

/**
 * 场景列表变化，重新加载
 */
public interface SceneListModifyEvent {
    void onEvent(SceneReloadEvent2 event);
}
