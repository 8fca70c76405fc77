package com.tuya.smart.scene.api;

import unnamed.MicroService;

/**
 * 场景数据服务：场景列表更新的通知，场景的开关状态
 */
public abstract class SceneDataService extends MicroService {

    /** 通知监听者：场景数据已更新 */
    public abstract void notifySceneDataUpdated();

    public abstract void registerSceneDataUpdateListener(SceneDataUpdateListener listener);

    public abstract void unregisterSceneDataUpdateListener(SceneDataUpdateListener listener);

    /** 场景是否启用，没有这个场景时返回 null */
    public abstract Boolean isSceneEnabled(String sceneId);
}
