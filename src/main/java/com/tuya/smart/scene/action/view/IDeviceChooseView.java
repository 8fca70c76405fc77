package com.tuya.smart.scene.action.view;

import com.tuya.smart.scene.base.bean.SceneDeviceBean;

import java.util.List;

/**
 * 选择设备页
 */
public interface IDeviceChooseView {

    void showRoomsAndDevices(List rooms, List<SceneDeviceBean> devices);

    void showError(String error);
}
