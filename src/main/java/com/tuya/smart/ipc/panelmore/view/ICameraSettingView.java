package com.tuya.smart.ipc.panelmore.view;

import android.content.Intent;

import com.tuya.smart.camera.base.view.IBaseListView;

/**
 * 摄像头设置页（新版）
 */
public interface ICameraSettingView extends IBaseListView {

    // 打开页面并等结果
    void openPageForResult(Intent intent, int requestCode);

    // 结束页面（移除设备、重启）
    void finishWithResult(int resultCode);

    void showToast(int resId);
}
