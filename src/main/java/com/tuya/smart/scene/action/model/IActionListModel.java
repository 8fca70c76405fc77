package com.tuya.smart.scene.action.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;

import java.util.List;

/**
 * 设备（或群组）可作为场景动作的功能列表
 */
public interface IActionListModel {

    void loadFunctionList(String id, SceneTask task);

    List<ActionBeanWrapper> getActions();

    List<ActionBeanWrapper> getActionsById(int id);

    boolean updateActionChooseKey(ActionBeanWrapper beanWrapper);
}
