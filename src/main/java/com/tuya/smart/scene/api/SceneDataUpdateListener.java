package com.tuya.smart.scene.api;

/**
 * 场景数据更新时回调
 */
public interface SceneDataUpdateListener {
    void onSceneDataUpdated();
}
