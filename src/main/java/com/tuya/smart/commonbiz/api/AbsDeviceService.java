package com.tuya.smart.commonbiz.api;

import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import unnamed.MicroService;

/**
 * 设备服务：设备与群组变化的通知，设备在首页的解析
 */
public abstract class AbsDeviceService extends MicroService {

    public abstract void registerDeviceServiceListener(OnDeviceServiceListener listener);

    public abstract void unregisterDeviceServiceListener(OnDeviceServiceListener listener);

    /** 设备列表整体刷新 */
    public abstract void notifyDeviceListRefresh();

    /** 切换家庭：清掉解析缓存 */
    public abstract void clearParseCache();

    /** 群组解散 */
    public abstract void notifyGroupDismissed(long groupId);

    /** 设备移除 */
    public abstract void notifyDeviceRemoved(String devId);

    /** 群组改名 */
    public abstract void notifyGroupNameChanged(long groupId, String name);

    /** 设备改名 */
    public abstract void notifyDeviceNameChanged(String devId, String name);

    /** 群组添加 */
    public abstract void notifyGroupAdded(long groupId);

    /** 设备添加 */
    public abstract void notifyDeviceAdded(String devId);

    /** 按功能点 code 切换设备的开关（布尔功能点取反） */
    public abstract void toggleDeviceSwitch(String devId, String dpCode, IResultCallback callback);

    /** 按功能点 code 切换群组的开关 */
    public abstract void toggleGroupSwitch(long groupId, String dpCode, IResultCallback callback);

    public abstract IClientParseBean parseDevice(DeviceBean deviceBean);

    public abstract IClientParseBean parseGroup(GroupBean groupBean);

    public abstract IClientParseBean findParseBeanByDevId(String devId);

    public abstract IClientParseBean findParseBeanByGroupId(long groupId);

    public abstract void onDestroy();
}
