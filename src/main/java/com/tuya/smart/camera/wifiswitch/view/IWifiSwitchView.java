package com.tuya.smart.camera.wifiswitch.view;

import com.tuya.smart.camera.wifiswitch.bean.WifiValueBean;

import java.util.List;

/**
 * 切换 Wi-Fi 页：摄像头搜到的 Wi-Fi
 */
public interface IWifiSwitchView {

    void showWifiList(List<WifiValueBean> wifiList);
}
