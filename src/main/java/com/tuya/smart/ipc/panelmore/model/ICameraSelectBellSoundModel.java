package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.BellSoundValue;

/**
 * 门铃铃声选择页（新版）的 model
 */
public interface ICameraSelectBellSoundModel extends IPanelMoreModel {

    // 显示的条目
    List<IDisplayableItem> getDisplayItems();

    // 条目被操作
    void onFuncOperated(String funcId, ICameraFunc.a actionType, boolean value);

    // 设铃声
    void setBellSound(BellSoundValue bellSound);
}
