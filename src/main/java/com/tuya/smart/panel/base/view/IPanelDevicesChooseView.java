package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.PanelDeviceBean;

import java.util.List;

/**
 * 选设备页：按房间分页显示设备，或显示错误
 */
public interface IPanelDevicesChooseView {

    void showDevices(List rooms, List<PanelDeviceBean> devices);

    void showError(String error);
}
