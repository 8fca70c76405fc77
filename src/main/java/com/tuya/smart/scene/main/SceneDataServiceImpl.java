package com.tuya.smart.scene.main;

import com.tuya.smart.scene.api.SceneDataService;
import com.tuya.smart.scene.api.SceneDataUpdateListener;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.SceneDataManager;

/**
 * 场景数据服务：场景列表取到后通知监听者（如桌面小部件）
 */
public class SceneDataServiceImpl extends SceneDataService {

    private final List<SceneDataUpdateListener> listeners = new ArrayList<>();

    @Override
    public void notifySceneDataUpdated() {
        for (SceneDataUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onSceneDataUpdated();
        }
    }

    @Override
    public void registerSceneDataUpdateListener(SceneDataUpdateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterSceneDataUpdateListener(SceneDataUpdateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Boolean isSceneEnabled(String sceneId) {
        SmartSceneBean bean = SceneDataManager.getInstance().getScene(sceneId);
        return bean == null ? null : bean.isEnabled();
    }
}
