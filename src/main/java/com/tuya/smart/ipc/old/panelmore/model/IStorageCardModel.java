package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 存储卡设置页的 model
 */
public interface IStorageCardModel {

    // 显示的条目
    List<IDisplayableItem> getDisplayItems();

    // 点击条目
    void onItemClick(String code);

    // 开关条目
    void onItemSwitch(String code, boolean checked);

    // 勾选条目
    void onItemCheck(String code, boolean isChecked);

    // 查询格式化进度
    void queryFormatProgress();

    // 查询容量
    void queryCapacity();

    // 格式化前查询存储卡状态
    void querySdCardStatus();

    // 开始格式化
    void startFormat();
}
