package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.ViewMode;

/**
 * 视频画面布局设置页的 model
 */
public interface ICameraVideoLayoutModel extends IPanelMoreModel {

    List<IDisplayableItem> getDisplayItems();

    // 条目被操作
    void onFuncChanged(String name, ICameraFunc.a action, boolean state);

    void setVideoLayout(ViewMode model);
}
