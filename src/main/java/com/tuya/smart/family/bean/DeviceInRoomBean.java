package com.tuya.smart.family.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 房间里的一台设备或一个群组（type 见 BizParentTypeEnum）
 */
public class DeviceInRoomBean implements Serializable {
    private String id;
    private String name;
    private String roomName;
    private int type;
    private String iconUrl;
    private int displayOrder;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    // 同一设备/群组：id 与类型相同（列表 removeAll 靠它）
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceInRoomBean)) {
            return false;
        }
        DeviceInRoomBean other = (DeviceInRoomBean) o;
        return type == other.type && TextUtils.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? type : id.hashCode() * 31 + type;
    }
}
