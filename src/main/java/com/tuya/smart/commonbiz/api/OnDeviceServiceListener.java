package com.tuya.smart.commonbiz.api;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * 设备与群组的变化
 */
public interface OnDeviceServiceListener {

    /** 设备列表整体刷新 */
    void a();

    /** 设备更新 */
    void a(List<DeviceBean> deviceBeanList);

    /** 群组更新 */
    void b(List<GroupBean> groupBeanList);

    /** 设备移除 */
    void a(String devId);

    /** 群组解散 */
    void a(long groupId);

    /** 群组添加 */
    void b(long groupId);

    /** 群组改名 */
    void a(long groupId, String name);

    /** 设备添加 */
    void b(String devId);

    /** 设备改名 */
    void a(String devId, String name);
}
