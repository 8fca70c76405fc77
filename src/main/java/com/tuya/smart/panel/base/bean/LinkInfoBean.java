package com.tuya.smart.panel.base.bean;

/**
 * 两个设备间按 dp 的同步设置：本设备 dp、子设备 dp 和它们的对应关系（JSON）
 */
public class LinkInfoBean {
    private String dpIds;
    private String subDpIds;
    private String dpIdMap;

    public String getDpIds() {
        return dpIds;
    }

    public void setDpIds(String dpIds) {
        this.dpIds = dpIds;
    }

    public String getSubDpIds() {
        return subDpIds;
    }

    public void setSubDpIds(String subDpIds) {
        this.subDpIds = subDpIds;
    }

    public String getDpIdMap() {
        return dpIdMap;
    }

    public void setDpIdMap(String dpIdMap) {
        this.dpIdMap = dpIdMap;
    }
}
