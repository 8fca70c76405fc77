package com.tuya.smart.ipc.old.panelmore.view;

import android.content.Intent;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 摄像头设置页
 */
public interface ICameraSettingView {

    // 显示设置条目
    void showSettingItems(List<IDisplayableItem> items);

    // 打开页面
    void openPage(Intent intent);

    // 打开页面并等待结果
    void openPageForResult(Intent intent, int requestCode);

    // 设备已移除（11102）或已重启（11103）：结束页面
    void finishWithResult(int resultCode);

    // PIR 灵敏度选择
    void showPirSensitivityPicker();

    // 移动追踪等设置
    void showMotionTrackingPicker();

    void showLoading();

    void hideLoading();

    void showToast(int resId);
}
