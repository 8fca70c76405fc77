package com.tuya.smart.scene.base.event;

import unnamed.CheckedEvent;

/**
 * 切换一键执行 / 自动化页
 */
public interface SceneTabSwitchEvent {
    void onEvent(CheckedEvent event);
}
