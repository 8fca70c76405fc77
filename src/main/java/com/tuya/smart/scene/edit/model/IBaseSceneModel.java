package com.tuya.smart.scene.edit.model;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * 编辑 / 新建场景的数据
 */
public interface IBaseSceneModel {

    void markEdited();

    boolean isEdited();

    boolean hasUnknownActions();

    List<SceneTask> getActions();

    void removeAction(SceneTask task, int position);

    void deleteScene();

    void removeRecommendScene();

    String getName();

    void createScene(SmartSceneBean scene);

    void updateRecommendScene(SmartSceneBean scene);

    void modifyScene(SmartSceneBean scene);

    List<SceneTask> getTaskList();

    void removeCondition(SceneCondition condition, int position);

    void markSceneChanged();

    List<SceneCondition> getConditions();

    List<SceneCondition> getConditionsByEntityId(String sensorId);

    SmartSceneBean getScene();

    List<SceneCondition> getSceneConditions();

    boolean isSceneChanged();

    boolean isTop();

    void setTop(boolean isTop);

    int getMatchType();

    void setMatchType(int matchType);

    List<SceneTask> getActionTasks();

    void configLocalScene(List<SceneTask> addTasks, List<SceneTask> deletedTasks);

    void configLocalSceneTasks(List<SceneTask> tasks);

    void retryFailedTasks(int type);

    void queryConditionTypes();

    void enableScene(String sceneId);

    void disableScene(String sceneId);

    boolean isRecommended();

    boolean isNewScene();

    String getEditorLabel();

    String getDescription();

    void setDescription(String description);

    void exitEdit();
}
