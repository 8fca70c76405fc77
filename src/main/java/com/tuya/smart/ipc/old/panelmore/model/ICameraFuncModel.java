package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.List;

import unnamed.NightVisionMode;

/**
 * 基础功能设置页（旧版）的 model
 */
public interface ICameraFuncModel {

    String getDevId();

    List<IDisplayableItem> getItems();

    ICameraFunc findFunc(String key);

    // 夜视模式
    void setFuncValue(NightVisionMode mode);
}
