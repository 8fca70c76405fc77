package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 对讲方式设置页（新版）的 model
 */
public interface ICameraTalkModeModel {

    // 保存对讲方式（单向/双向）
    void setCallMode(int mode);

    List<IDisplayableItem> getDisplayItems();

    // 条目被操作
    void onFuncChanged(String name, ICameraFunc.a action, boolean state);
}
