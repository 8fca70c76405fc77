package com.tuya.smart.scene.base.event;

import unnamed.SceneNameState;

/**
 * 从推荐添加场景
 */
public interface AddSceneFromRecommandEvent {
    void onEventMainThread(SceneNameState sceneNameState);
}
