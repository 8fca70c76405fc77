package com.tuya.smart.scene.base.event;

import unnamed.FunctionListEvent;

/**
 * 动作功能的值被修改
 */
public interface SceneModifyFunctionEvent {
    void onEvent(FunctionListEvent event);
}
