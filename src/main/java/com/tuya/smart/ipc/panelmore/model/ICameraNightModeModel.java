package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.NightVisionMode;

/**
 * 夜视模式设置页的 model
 */
public interface ICameraNightModeModel extends IPanelMoreModel {

    void setNightMode(NightVisionMode nightMode);

    // 显示的条目
    List<IDisplayableItem> getDisplayItems();

    // 条目被操作
    void onFuncOperated(String funcId, ICameraFunc.a actionType, boolean value);
}
