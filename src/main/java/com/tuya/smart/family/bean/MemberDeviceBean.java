package com.tuya.smart.family.bean;

/**
 * 成员可用的设备
 */
public class MemberDeviceBean {
    private String devId;
    private String name;
    private String iconUrl;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
