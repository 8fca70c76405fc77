package com.tuya.smart.camera.base.view;

import android.content.Intent;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 新版设置列表页
 */
public interface IBaseListView {

    // 显示设置条目
    void updateSettingList(List<IDisplayableItem> items);

    // 打开页面
    void gotoActivity(Intent intent);

    void showLoading();

    void hideLoading();
}
