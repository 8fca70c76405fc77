package com.tuya.smart.scene.edit.view;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;
import java.util.Map;

/**
 * 场景编辑页
 */
public interface ISceneEditView {

    // 新建的自动化已保存
    void onNewSceneSaved(String sceneId);

    void showToast(String msg);

    void showToast(int resId);

    // Zigbee 本地联动的动作结果
    void onLocalLinkageTasksResult(Map<String, List<SceneTask>> result);

    // Zigbee 本地联动的条件结果
    void onLocalLinkageConditionsResult(Map<String, List<SceneCondition>> result);

    // 本地联动配置结束
    void onLocalLinkageConfigFinished();

    void finishActivity();

    // 不能再添加条件
    void hideAddCondition();

    // 封面
    void setCover(String coverColor, String coverIcon, String background);

    // 面板绑定的场景不能删除
    void hideDeleteButton();

    // 本地联动
    void showLocalLinkageTick();

    // 智能创建
    void onSmartCreate();

    void setTasks(List<SceneTask> tasks);

    void setConditions(List<SceneCondition> conditions);

    void showLoading();

    // 本地联动配置中
    void showLocalLinkageConfiguring();

    String getSceneName();

    // 名称为空
    void onSceneNameEmpty(boolean manual);

    // 生效时间段变化
    void onEffectivePeriodChanged();

    void setNewScene(boolean newScene);

    void setSummary(String summary);

    void setEditable(boolean editable);

    void setDescription(String description);

    void setMatchType(int matchType);

    void setCoverName(String coverName);

    void refreshView();

    String getBackground();

    String getCoverIcon();

    String getCoverColor();

    boolean isTop();
}
