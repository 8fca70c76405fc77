package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.FlipMode;

/**
 * 画面翻转设置页的 model
 */
public interface ICameraReversalModel extends IPanelMoreModel {

    void setFlipMode(FlipMode reversalMode);

    // 显示的条目
    List<IDisplayableItem> getDisplayItems();

    // 条目被操作
    void onFuncOperated(String funcId, ICameraFunc.a actionType, boolean value);
}
