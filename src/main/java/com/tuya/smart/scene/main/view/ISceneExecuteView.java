package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.SceneTaskWrapper;

import java.util.List;

/**
 * 执行场景页
 */
public interface ISceneExecuteView {

    void setDialogSize(int width, int height);

    void setSceneName(String name);

    void updateTaskList(List<SceneTaskWrapper> tasks);
}
