package com.tuya.smart.scene.condition.model;

import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;

import java.util.List;

/**
 * 条件列表页的数据
 */
public interface IConditionListModel {

    void queryDeviceConditions(String devId);

    ConditionBeanWrapper getConditionById(long taskId);

    List<ConditionBeanWrapper> getConditions();

    boolean replaceCheckedCondition(ConditionBeanWrapper checkedCondWrapper);

    void onDestroy();
}
