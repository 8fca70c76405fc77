package com.tuya.smart.camera.wifiswitch.view;

/**
 * 摄像头连接新 Wi-Fi 的进度
 */
public interface IWifiLinkingView {

    // 连上了
    void onWifiLinked();

    // 连接失败
    void onWifiLinkFailed();

    // 超时
    void onWifiLinkTimeout();
}
