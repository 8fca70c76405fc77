package com.tuya.smart.scene.main;

import com.tuya.smart.scene.api.SceneMainService;

import unnamed.HouseSceneFragment;

/**
 * 场景主模块服务：执行页用默认的 MatrixSceneExecuteActivity
 */
public class SceneMainServiceImpl extends SceneMainService {

    @Override
    public String getExecuteActivityName() {
        return "";
    }

    @Override
    public void setCameraEntryVisible(boolean showIpcEntry) {
        HouseSceneFragment fragment = HouseSceneFragment.getInstance();
        if (fragment.getView() != null) {
            fragment.toggleCameraEntry(showIpcEntry);
        }
    }
}
