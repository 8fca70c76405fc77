package com.tuyasmart.stencil.event;

import unnamed.ConditionChangedEvent;

/**
 * 场景条件被修改
 */
public interface SceneModifyActionEvent {

    void onEvent(ConditionChangedEvent event);
}
