package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 声音侦测灵敏度设置页的 model
 */
public interface ICameraSoundSensitivityModel extends IPanelMoreModel {

    List<IDisplayableItem> getSoundSensitivityItems();

    // 条目被操作
    void onFuncChanged(String name, ICameraFunc.a action, boolean state);
}
