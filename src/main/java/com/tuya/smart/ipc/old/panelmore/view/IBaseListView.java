package com.tuya.smart.ipc.old.panelmore.view;

import android.content.Intent;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 设置列表页
 */
public interface IBaseListView {

    void updateItems(List<IDisplayableItem> items);

    void navigateTo(Intent intent);

    void showLoading();

    void hideLoading();
}
