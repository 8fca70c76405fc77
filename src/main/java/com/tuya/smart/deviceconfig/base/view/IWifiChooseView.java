package com.tuya.smart.deviceconfig.base.view;

/**
 * 选择 Wi-Fi、输入密码的页面
 */
public interface IWifiChooseView {
    void setLoading(boolean loading);

    boolean isSsidValid();

    boolean hasLocationPermission();

    void setSsid(String ssid);

    void openWifiSettings();

    void showNoWifi();

    String getSsid();

    String getPassword();

    void setPassword(String password);
}
