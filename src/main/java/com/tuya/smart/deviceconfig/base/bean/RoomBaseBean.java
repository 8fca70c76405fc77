package com.tuya.smart.deviceconfig.base.bean;

import java.util.List;

/**
 * 成功页可选的房间，和选了它的设备
 */
public class RoomBaseBean {
    private long roomId;
    private String roomName;
    private List<String> deviceIdList;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }
}
