package com.tuya.smart.ipc.panelmore.view;

import android.graphics.Bitmap;

/**
 * 移动侦测区域（画面切图）页
 */
public interface IScreenNapShotView {

    // 显示最近一次截图作背景
    void showSnapshotBackground(Bitmap bitmap);

    // 显示区域（像素）
    void showAreaRect(int left, int top, int right, int bottom);

    void finish();
}
