package com.tuya.smart.ipc.old.panelmore.view;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 电量页
 */
public interface ICameraElectricView extends IBaseListView {

    // 显示条目
    void showElectricItems(List<IDisplayableItem> items);

    // 低电量提醒已设置
    void onLowPowerAlarmSet();
}
