package com.tuya.smart.panel.base.bean;

/**
 * 可加入联动/多控的设备（tuya.m.linkage.dev.list）
 */
public class PanelLinkageDeviceBean {
    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
