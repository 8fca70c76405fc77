package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 侦测设置页（新版）的 model
 */
public interface IMotionMonitorModel extends IPanelMoreModel {

    String getDevId();

    List<IDisplayableItem> getDisplayableItemList();

    boolean isSupportMotionSwitch();

    boolean isMotionSwitchOpen();

    boolean isSupportSoundSwitch();

    boolean isSoundSwitchOpen();

    boolean isSupportMotionScreenSwitch();

    boolean isMotionScreenSwitchOpen();

    boolean hasMotionScreenArea();

    // 条目被操作
    void onOperate(String funcId, ICameraFunc.a type, boolean on);
}
