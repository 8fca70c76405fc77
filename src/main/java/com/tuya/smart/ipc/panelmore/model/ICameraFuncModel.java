package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 基础功能设置页（新版）的 model
 */
public interface ICameraFuncModel extends IPanelMoreModel {

    List<IDisplayableItem> getDisplayableItemList();

    ICameraFunc findFunc(String id);

    String getDevId();

    // 画面校准
    void startCalibration();
}
