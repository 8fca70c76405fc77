package com.tuya.smart.ipc.old.panelmore.view;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 门铃响铃设置页（旧版）
 */
public interface ICameraDoorBellRingView {

    // 设置条目
    void showSettingItems(List<IDisplayableItem> items);

    // 已有门铃铃声设备
    void showPairedSettings();

    // 没有门铃铃声设备：可配对
    void showMatchTip();

    void showLoading();

    void hideLoading();
}
