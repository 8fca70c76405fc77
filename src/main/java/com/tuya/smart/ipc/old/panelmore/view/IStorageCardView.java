package com.tuya.smart.ipc.old.panelmore.view;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 存储卡设置页
 */
public interface IStorageCardView extends IBaseListView {

    // 显示条目
    void showStorageItems(List<IDisplayableItem> items);

    // 点击了格式化：确认
    void showFormatConfirm();

    // 存储卡异常
    void onSdCardError();

    // 存储卡空间不足
    void onSdCardFull();

    // 正在格式化
    void onFormatting();

    // 没有存储卡
    void onNoSdCard();

    // 存储卡正常：可以格式化
    void onSdCardReadyToFormat();

    // 容量已刷新
    void onCapacityRefreshed();

    // 获取状态失败
    void onStatusQueryFailed();
}
