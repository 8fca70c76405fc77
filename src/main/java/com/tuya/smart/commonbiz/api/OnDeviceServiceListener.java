package com.tuya.smart.commonbiz.api;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * 设备与群组的变化
 */
public interface OnDeviceServiceListener {

    /** 设备列表整体刷新 */
    void onDeviceListRefresh();

    /** 设备更新 */
    void onDeviceUpdate(List<DeviceBean> deviceBeanList);

    /** 群组更新 */
    void onGroupUpdate(List<GroupBean> groupBeanList);

    /** 设备移除 */
    void onDeviceRemoved(String devId);

    /** 群组解散 */
    void onGroupDismissed(long groupId);

    /** 群组添加 */
    void onGroupAdded(long groupId);

    /** 群组改名 */
    void onGroupNameChanged(long groupId, String name);

    /** 设备添加 */
    void onDeviceAdded(String devId);

    /** 设备改名 */
    void onDeviceNameChanged(String devId, String name);
}
