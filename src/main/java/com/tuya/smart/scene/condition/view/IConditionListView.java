package com.tuya.smart.scene.condition.view;

import com.tuya.smart.scene.action.view.IFuncListView;

/**
 * 条件列表页（天气等）
 */
public interface IConditionListView extends IFuncListView {
}
