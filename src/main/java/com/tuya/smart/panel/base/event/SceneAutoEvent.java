package com.tuya.smart.panel.base.event;

import unnamed.SceneAutoChange;

/**
 * 自动化创建、删除、编辑的事件（事件总线）
 */
public interface SceneAutoEvent {

    void onEvent(SceneAutoChange event);
}
