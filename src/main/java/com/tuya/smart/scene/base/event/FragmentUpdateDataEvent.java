package com.tuya.smart.scene.base.event;

import unnamed.SceneRefreshEvent2;

/**
 * 场景页刷新数据
 */
public interface FragmentUpdateDataEvent {
    void onEvent(SceneRefreshEvent2 event);
}
