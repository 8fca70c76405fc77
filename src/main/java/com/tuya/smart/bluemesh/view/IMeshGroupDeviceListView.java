package com.tuya.smart.bluemesh.view;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * Mesh 群组设备编辑页
 */
public interface IMeshGroupDeviceListView {

    /** 已选（群组内）和可选的设备 */
    void showDevices(List<DeviceBean> selected, List<DeviceBean> candidates);

    /** 列表数据变了：刷新 */
    void refreshList();

    void finishActivity();
}
