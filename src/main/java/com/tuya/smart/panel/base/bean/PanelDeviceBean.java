package com.tuya.smart.panel.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选设备页的一个设备：名称、图标、房间、加入时间、是否已选
 */
public class PanelDeviceBean {
    private String devId;
    private String iconUrl;
    private String name;
    private long time;
    private boolean rule;
    private String roomName;
    private List<Long> roomBelongList = new ArrayList<>();
    private boolean group;

    public String getId() {
        return devId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isRule() {
        return rule;
    }

    public void setRule(boolean rule) {
        this.rule = rule;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public List<Long> getRoomBelongList() {
        return roomBelongList;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    // 同一个设备（房间里的同一设备替换“全部”里的那一项）
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PanelDeviceBean)) {
            return false;
        }
        PanelDeviceBean other = (PanelDeviceBean) o;
        return devId != null ? devId.equals(other.devId) : other.devId == null;
    }

    @Override
    public int hashCode() {
        return devId != null ? devId.hashCode() : 0;
    }
}
