package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 门铃铃声类型页（新版）的 model
 */
public interface ICameraChimeModel extends IPanelMoreModel {

    // 显示的条目
    List<IDisplayableItem> getDisplayItems();

    // 条目被操作
    void onFuncOperated(String id, ICameraFunc.a action, boolean value);
}
