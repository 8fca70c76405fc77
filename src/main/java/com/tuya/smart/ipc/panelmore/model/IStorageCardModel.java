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

    default List<IDisplayableItem> a() {
        return getDisplayableItemList();
    }

    default void a(String funcId) {
        onClickFunc(funcId);
    }

    default void a(String funcId, boolean isChecked) {
        onSwitchFunc(funcId, isChecked);
    }

    default void b(String funcId, boolean isChecked) {
        onCheckFunc(funcId, isChecked);
    }

    default void b() {
        requestFormatProgress();
    }

    default void c() {
        requestStorage();
    }

    default void d() {
        requestSdCardStatus();
    }

    default void e() {
        formatSdCard();
    }

    default boolean f() {
        return isSdCardAvailable();
    }
}
