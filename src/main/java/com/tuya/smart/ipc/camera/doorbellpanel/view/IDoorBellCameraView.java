package com.tuya.smart.ipc.camera.doorbellpanel.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

/**
 * 门铃直播面板（doorbell_camera_panel）的视图
 */
public interface IDoorBellCameraView {

    // 不支持电量：隐藏电量
    void hideElectric();

    // 对讲状态：1 未对讲，2 对讲中
    void showTalkState(int talkState);

    // 状态与提示文字（0 加载中）
    void showStatusTip(int state, String tip);

    // 电量文字与图标
    void showElectric(int textRes, String text, int iconRes);

    // 有新固件
    void showFirmwareUpgrade(UpgradeInfoBean upgradeInfo);

    // 是否高清
    void showHdState(boolean hd);

    // 录像时长
    void showRecordTime(String time);

    // 录像开始
    void onRecordStarted();

    // 显示或隐藏控制栏
    void showControlBar(boolean show);

    // 静音状态：1 有声，2 静音
    void showMuteState(int muteState);

    // Wi-Fi 信号
    void showWifiSignal(String signal);

    // 录像结束
    void onRecordStopped();

    // 出错提示
    void showError(String error);

    // 控制栏是否显示
    boolean isControlBarShown();

    // 设备名
    void showDeviceName(String name);

    // 竖屏
    void showTitleAndControlBar();

    // 横屏
    void hideTitleView();

    // 画面已出
    void onVideoShown();

    // 唤醒失败
    void onWakeFailed();

    // 已唤醒，等待连接
    void onAwakeWaitingConnect();

    // 已连接
    void onConnected();

    // 设备离线
    void showDeviceOffline();

    void hideLoading();

    void showLoading();

    // 重新连接
    void reload();

    void showToast(int resId);

    void showToast(String text);
}
