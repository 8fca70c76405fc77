package com.tuya.smart.ipc.camera.doorbellpanel.view;

/**
 * 门铃来电页的视图
 */
public interface IDoorBellView {

    // 来电图片
    void showResult(String picture);

    // 出错
    void showError(String code, int type);
}
