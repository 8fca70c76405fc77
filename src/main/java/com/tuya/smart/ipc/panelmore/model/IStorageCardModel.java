package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 存储卡设置页（新版）的 model
 */
public interface IStorageCardModel extends IPanelMoreModel {

    String getDevId();

    boolean isSdCardAvailable();

    void requestSdCardStatus();

    List<IDisplayableItem> getDisplayableItemList();

    void onClickFunc(String funcId);

    void onSwitchFunc(String funcId, boolean isChecked);

    void onCheckFunc(String funcId, boolean isChecked);

    void requestStorage();

    void formatSdCard();

    void unmountSdCard();

    // 查询格式化进度
    void requestFormatProgress();

    default List<IDisplayableItem> getDisplayItems() {
        return getDisplayableItemList();
    }

    default void onItemClick(String funcId) {
        onClickFunc(funcId);
    }

    default void onItemSwitch(String funcId, boolean isChecked) {
        onSwitchFunc(funcId, isChecked);
    }

    default void onItemCheck(String funcId, boolean isChecked) {
        onCheckFunc(funcId, isChecked);
    }

    default void queryFormatProgress() {
        requestFormatProgress();
    }

    default void queryCapacity() {
        requestStorage();
    }

    default void querySdCardStatus() {
        requestSdCardStatus();
    }

    default void startFormat() {
        formatSdCard();
    }

    default boolean isSdCardReady() {
        return isSdCardAvailable();
    }
}
