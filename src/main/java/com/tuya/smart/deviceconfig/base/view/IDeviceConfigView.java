package com.tuya.smart.deviceconfig.base.view;

import unnamed.ConfigFragment;

/**
 * 配网方式页（DeviceConfigActivity）：提示、按钮、步骤页面的切换
 */
public interface IDeviceConfigView {
    void setGifSource(String str);

    void setButtonText(String title, String tips);

    void setTipText(String content);

    void addFragment(ConfigFragment fragment);

    void showFragment(ConfigFragment fragment);

    void clearFragments();

    void handleBackPress();

    void closeActivity();

    void hideTipContent();

    void resetView();

    void finishActivity();
}
