package com.tuya.smart.panel.base.bean;

/**
 * 云端返回的设备信息
 */
public class DevInfoBean {

    private Integer devStrength;
    private String ip;
    private String mac;

    public Integer getDevStrength() {
        return devStrength;
    }

    public void setDevStrength(Integer devStrength) {
        this.devStrength = devStrength;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
