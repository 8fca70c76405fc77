package com.tuya.smart.panel.group.bean;

/**
 * 加入或移除群组失败的设备（failType 0 加入失败，1 移除失败）
 */
public class UpdateGroupDeviceFailBean {
    private String iconUrl;
    private String devName;
    private String belongHomeName;
    private String belongRoomName;
    private int failType;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDevName() {
        return devName;
    }

    public String getBelongHomeName() {
        return belongHomeName;
    }

    public String getBelongRoomName() {
        return belongRoomName;
    }

    public int getFailType() {
        return failType;
    }
}
