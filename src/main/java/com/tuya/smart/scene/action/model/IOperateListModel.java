package com.tuya.smart.scene.action.model;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

/**
 * 动作/条件取值页的数据
 */
public interface IOperateListModel {

    void queryFunctionList(String devId, SceneTask task);

    void queryFunctionListByGroup(String groupId, SceneTask task);

    void queryConditionList(SceneCondition condition);

    void queryConditionOperationList(SceneCondition condition, String devId);

    void onDestroy();
}
