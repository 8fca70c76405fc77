package com.tuya.smart.ipc.old.panelmore.bean;

/**
 * 共享设备的所有者（tuya.m.sharing.sharer.resowner.find）
 */
public class ShareInfoBean {

    private String shareName;

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
