package com.tuyasmart.stencil.bean;

/**
 * 云端添加设备后返回的设备
 */
public class CommonDeviceBean {

    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
