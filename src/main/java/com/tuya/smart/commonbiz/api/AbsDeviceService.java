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

    public abstract void a(OnDeviceServiceListener listener);

    public abstract void b(OnDeviceServiceListener listener);

    /** 设备列表整体刷新 */
    public abstract void a();

    /** 切换家庭：清掉解析缓存 */
    public abstract void b();

    /** 群组解散 */
    public abstract void a(long groupId);

    /** 设备移除 */
    public abstract void a(String devId);

    /** 群组改名 */
    public abstract void a(long groupId, String name);

    /** 设备改名 */
    public abstract void a(String devId, String name);

    /** 群组添加 */
    public abstract void b(long groupId);

    /** 设备添加 */
    public abstract void b(String devId);

    /** 按功能点 code 切换设备的开关（布尔功能点取反） */
    public abstract void a(String devId, String dpCode, IResultCallback callback);

    /** 按功能点 code 切换群组的开关 */
    public abstract void a(long groupId, String dpCode, IResultCallback callback);

    public abstract IClientParseBean parseDevice(DeviceBean deviceBean);

    public abstract IClientParseBean parseGroup(GroupBean groupBean);

    public abstract IClientParseBean findParseBeanByDevId(String devId);

    public abstract IClientParseBean findParseBeanByGroupId(long groupId);

    public abstract void onDestroy();
}
