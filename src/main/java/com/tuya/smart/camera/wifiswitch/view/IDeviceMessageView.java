package com.tuya.smart.camera.wifiswitch.view;

import com.tuya.smart.camera.wifiswitch.bean.WifiValueBean;

/**
 * 摄像头当前 Wi-Fi 与信号
 */
public interface IDeviceMessageView {

    // 摄像头回复的当前 Wi-Fi
    void showCurrentWifi(WifiValueBean value);

    // 超时没有回复
    void onNoWifiReply();
}
