package com.tuya.smart.deviceconfig.wired.view;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * 子设备配网前选择网关的页面
 */
public interface IDeviceGatewayView {
    void showGateways(List<DeviceBean> devices);
}
