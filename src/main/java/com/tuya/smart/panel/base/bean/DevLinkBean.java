package com.tuya.smart.panel.base.bean;

/**
 * 设备同步联动中的一个设备：设备 id、联动组（父）id、是否已关联
 */
public class DevLinkBean {
    private String devId;
    private String parentId;
    private boolean relate;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isRelate() {
        return relate;
    }

    public void setRelate(boolean relate) {
        this.relate = relate;
    }
}
