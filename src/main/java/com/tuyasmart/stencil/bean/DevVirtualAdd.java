package com.tuyasmart.stencil.bean;

/**
 * 添加虚拟设备的结果
 */
public class DevVirtualAdd {

    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
