package com.tuya.smart.camera.blackpanel.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

/**
 * 摄像头直播面板（camera_panel）的视图
 */
public interface ICameraPanelView {

    // 视频流已就绪
    void onVideoStreamReady();

    // 对讲模式（callmode）
    void setCallMode(int callMode);

    // 加载状态与提示文字
    void showLoadingState(int state, int tipRes);

    // 横竖屏切换
    void updateScreenOrientation(boolean portrait);

    // 对讲按钮可否操作，callmode
    void setTalkState(boolean canOperate, int callMode);

    // wifi 信号（null 为获取失败）
    void showWifiSignal(String signal);

    // 照片或录像已保存
    void showSavedTip(String path, String tip);

    // 固件有新版本
    void showFirmwareUpgrade(String version, UpgradeInfoBean upgradeInfo);

    // 清晰度
    void updateClarity(int clarity);

    // 出错，带按钮（重试/开启摄像头）
    void showErrorWithButton(int tipRes, int buttonRes);

    // 横屏时显示/隐藏控制栏
    void showLandscapeControlBar(boolean show);

    // 设备名
    void showDeviceName(String name);

    // 设备离线
    void showDeviceOffline();

    // 静音状态
    void updateMuteState(int mute);

    // 预览失败，带重试
    void showPreviewFailed(int tipRes, int buttonRes);

    // 横屏时显示/隐藏云台
    void showLandscapePtz(boolean show);

    // 抓拍的文件（等待中的抓拍）
    void showSnapshotPath(String path);

    // 抓拍动画
    void playSnapshotAnimation();

    // 提示：type 1 失败，2 无权限
    void showTipToast(int tipRes, int type);

    // 录像相关按钮可否操作
    void setRecordButtonsEnabled(boolean enable);

    // 录像已保存
    void showRecordSaved();

    // 控制按钮可否操作
    void setControlsEnabled(boolean enable);

    // 预览开始
    void onPreviewStarted();

    // 报警器状态
    void showSirenState(boolean on);

    // 开始录像
    void showRecordStarted();

    // 停止录像
    void showRecordStopped();

    // 没有录音权限：对讲复原
    void onTalkPermissionDenied();

    // 竖屏时清晰度切换失败
    void onClarityChangeFailed();

    // 横屏控制栏是否显示
    boolean isLandscapeControlBarShown();
}
