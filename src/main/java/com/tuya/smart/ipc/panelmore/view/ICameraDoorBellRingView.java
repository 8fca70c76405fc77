package com.tuya.smart.ipc.panelmore.view;

/**
 * 门铃铃声设备配对页（新版）
 */
public interface ICameraDoorBellRingView {

    // 没有铃声设备：提示配对
    void showMatchTip();

    // 配对成功
    void onMatchSuccess();

    void showLoading();

    void hideLoading();
}
