package com.tuya.smart.deviceconfig.base.bean;

/**
 * 成功页上的设备与为它选中的房间
 */
public class DeviceBaseBean {
    private String devId;
    private long roomId;
    private boolean checked;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
