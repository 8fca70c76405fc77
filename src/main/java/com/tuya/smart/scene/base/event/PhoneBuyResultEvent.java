package com.tuya.smart.scene.base.event;

import unnamed.SceneStateEvent;

/**
 * 购买通知套餐后的结果
 */
public interface PhoneBuyResultEvent {
    void onEvent(SceneStateEvent event);
}
