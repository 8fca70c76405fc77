package com.tuya.smart.panel.base.bean;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * RN 设备面板的启动参数：devInfo 放设备信息，其余放在顶层
 */
public class DeviceLaunchOption {

    protected final Bundle bundle = new Bundle();
    protected final Bundle devInfo = new Bundle();

    public void setBaseLaunchOption(DeviceBean deviceBean) {
        devInfo.putString("devId", deviceBean.getDevId());
        devInfo.putString("productId", deviceBean.getProductId());
        devInfo.putString("name", deviceBean.getName());
        devInfo.putString("icon", deviceBean.getIconUrl());
        devInfo.putString("verSw", deviceBean.getVerSw());
        devInfo.putBoolean("isShare", deviceBean.getIsShare());
        devInfo.putString("dps", JSON.toJSONString(deviceBean.getDps()));
        devInfo.putString("schema", deviceBean.getSchema());
    }

    public void isOnline(boolean online) {
        devInfo.putBoolean("isOnline", online);
    }

    public void isLocalOnline(boolean localOnline) {
        devInfo.putBoolean("isLocalOnline", localOnline);
    }

    public void isVDevice(boolean vDevice) {
        devInfo.putBoolean("isVDevice", vDevice);
    }

    public void isAdmin(boolean admin) {
        devInfo.putBoolean("isAdmin", admin);
    }

    public void setName(String name) {
        devInfo.putString("name", name);
    }

    public void setHomeId(long homeId) {
        devInfo.putLong("homeId", homeId);
    }

    public void setRoomId(long roomId) {
        devInfo.putLong("roomId", roomId);
    }

    public void setGroupId(long groupId) {
        devInfo.putLong("groupId", groupId);
    }

    public void setAppId(int appId) {
        bundle.putInt("appId", appId);
    }

    public void setNetworkType(String networkType) {
        bundle.putString("networkType", networkType);
    }

    public void isUniversalPanel(boolean universal) {
        bundle.putBoolean("isUniversalPanel", universal);
    }

    public Bundle getBundle() {
        Bundle result = new Bundle(bundle);
        result.putBundle("devInfo", new Bundle(devInfo));
        return result;
    }
}
