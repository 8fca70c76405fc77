package com.tuya.smart.scene.main.model;

import com.tuya.smart.scene.base.bean.SceneTaskWrapper;

import java.util.List;

/**
 * 执行场景页的数据：各动作的执行状态
 */
public interface ISceneExecuteModel {

    List<Integer> getDelayTimes();

    List<SceneTaskWrapper> getDelayTasks();

    List<SceneTaskWrapper> getExecutableTasks();

    boolean hasTimeOutTasks();

    boolean hasTimeOutTasks(String varEntityId);

    String getSceneName();

    void markDelayFinished(SceneTaskWrapper task);
}
