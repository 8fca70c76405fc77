package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.List;

/**
 * 移动侦测设置页的 model
 */
public interface IMotionMonitorModel {

    String getDevId();

    List<IDisplayableItem> getItems();

    void operate(String key, ICameraFunc.a action, boolean reset);
}
