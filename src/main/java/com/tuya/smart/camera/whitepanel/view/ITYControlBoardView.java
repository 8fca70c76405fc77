package com.tuya.smart.camera.whitepanel.view;

/**
 * 摄像头控制栏视图
 */
public interface ITYControlBoardView {

    // 录像中切回放被取消
    void onSwitchToPlaybackCancelled();

    // 控制栏可否点击（切换中为 true 时置灰）
    void setModeSwitching(boolean switching);

    // 静音按钮
    void clickMuteButton(String devId);

    // 录像中切直播被取消
    void onSwitchToLiveCancelled();

    // 设置按钮
    void gotoSettings(String devId);

    // 显示回放的按钮
    void showPlaybackControls();

    // 显示直播的按钮
    void showLiveControls();
}
