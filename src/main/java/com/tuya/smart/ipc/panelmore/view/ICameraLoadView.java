package com.tuya.smart.ipc.panelmore.view;

/**
 * 只需要显示/隐藏加载框的设置页（显示调节、警报音量与时长）
 */
public interface ICameraLoadView {

    void showLoading();

    void hideLoading();
}
