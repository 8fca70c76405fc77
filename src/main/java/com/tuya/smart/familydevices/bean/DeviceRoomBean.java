package com.tuya.smart.familydevices.bean;

/**
 * 家庭设备排序页的一项：设备或群组，带所在房间名
 */
public class DeviceRoomBean {
    // 与云端一致：5 群组，6 设备
    public static final int TYPE_GROUP = 5;
    public static final int TYPE_DEVICE = 6;

    private String id;
    private String name;
    private String roomName;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
