package com.tuya.smart.scene.base.event;

import unnamed.ResultCodeEvent;

/**
 * 关闭场景页面
 */
public interface ScenePageCloseEvent {
    void onEvent(ResultCodeEvent event);
}
