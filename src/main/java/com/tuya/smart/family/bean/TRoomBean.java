package com.tuya.smart.family.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间：id、名称、背景和房间里的设备与群组
 */
public class TRoomBean implements Serializable {
    private long roomId;
    private String name;
    private String background;
    private ArrayList<DeviceInRoomBean> ids;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public ArrayList<DeviceInRoomBean> getIds() {
        return ids;
    }

    public void setIds(List<DeviceInRoomBean> ids) {
        this.ids = ids == null ? null : new ArrayList<>(ids);
    }
}
