package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.PowerWorkMode;

/**
 * 工作模式（低功耗/持续工作）设置页的 model
 */
public interface ICameraWorkModeModel extends IPanelMoreModel {

    List<IDisplayableItem> getDisplayItems();

    // 条目被操作
    void onFuncChanged(String name, ICameraFunc.a action, boolean state);

    void setWorkMode(PowerWorkMode model);
}
