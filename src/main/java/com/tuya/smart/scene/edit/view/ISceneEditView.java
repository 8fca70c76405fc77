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
    void b(String sceneId);

    void showToast(String msg);

    void showToast(int resId);

    // Zigbee 本地联动的动作结果
    void a(Map<String, List<SceneTask>> result);

    // Zigbee 本地联动的条件结果
    void b(Map<String, List<SceneCondition>> result);

    // 本地联动配置结束
    void m();

    void finishActivity();

    // 不能再添加条件
    void q();

    // 封面
    void a(String coverColor, String coverIcon, String background);

    // 面板绑定的场景不能删除
    void l();

    // 本地联动
    void k();

    // 智能创建
    void r();

    void setTasks(List<SceneTask> tasks);

    void b(List<SceneCondition> conditions);

    void showLoading();

    // 本地联动配置中
    void j();

    String getSceneName();

    // 名称为空
    void b(boolean manual);

    // 生效时间段变化
    void n();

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
