package com.tuya.smart.panel.group.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 群组设备列表的一项：设备、是否选中、所在家庭和房间
 */
public class GroupDeviceDetailBean {
    private DeviceBean deviceBean;
    private boolean checked;
    private boolean online;
    private String productId;
    private String belongHomeName;
    private String belongRoomName;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBelongHomeName() {
        return belongHomeName;
    }

    public void setBelongHomeName(String belongHomeName) {
        this.belongHomeName = belongHomeName;
    }

    public String getBelongRoomName() {
        return belongRoomName;
    }

    public void setBelongRoomName(String belongRoomName) {
        this.belongRoomName = belongRoomName;
    }
}
