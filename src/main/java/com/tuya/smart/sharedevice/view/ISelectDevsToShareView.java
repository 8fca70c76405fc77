package com.tuya.smart.sharedevice.view;

import com.tuya.smart.home.sdk.bean.HomeBean;

/**
 * 选择要分享的设备：当前家庭的设备
 */
public interface ISelectDevsToShareView {
    void showHomeDevices(HomeBean homeBean);
}
