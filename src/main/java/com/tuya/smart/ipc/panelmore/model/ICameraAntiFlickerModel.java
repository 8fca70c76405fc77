package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.AntiFlickerMode;

/**
 * 抗频闪设置页的 model
 */
public interface ICameraAntiFlickerModel extends IPanelMoreModel {

    void setAntiFlickerMode(AntiFlickerMode mode);

    List<IDisplayableItem> getDisplayableItemList();

    // 条目被操作
    void onOperate(String actionId, ICameraFunc.a actionType, boolean isOpen);
}
