package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.List;

/**
 * 声音侦测设置页的 model
 */
public interface ISoundCheckModel {

    List<IDisplayableItem> getItems();

    void operate(String key, ICameraFunc.a action, boolean reset);
}
