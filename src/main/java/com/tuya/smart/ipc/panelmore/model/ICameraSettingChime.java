package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.ChimeValue;

/**
 * 门铃铃声设置页（新版）的 model
 */
public interface ICameraSettingChime extends IPanelMoreModel {

    // 拖动条的值
    int getSeekValue();

    // 音量（chime_ring_volume）
    void setRingVolume(int value);

    // 电子铃响铃时长
    int getChimeDuration();

    void setChimeDuration(int value);

    // 配对/移除铃声设备
    void applyChimeValue(ChimeValue chimeValue);

    String getDevId();

    // 条目被操作
    void onFuncOperated(String funcId, ICameraFunc.a actionType, boolean value);

    // 拖动条被拖动
    void onSeekChanged(String funcId, int currentIndex);

    // 显示的条目
    List<IDisplayableItem> getDisplayItems();
}
