package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 声音侦测设置页（新版）的 model
 */
public interface ISoundCheckModel extends IPanelMoreModel {

    List<IDisplayableItem> getDisplayableItemList();

    // 条目被操作
    void onOperate(String funcId, ICameraFunc.a type, boolean on);
}
