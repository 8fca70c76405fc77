package com.tuya.smart.scene.base.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设备页的一项：设备或群组，带所属房间
 */
public class SceneDeviceBean {
    private String devId;
    private String iconUrl;
    private String defaultUrl;
    private String name;
    private long time;
    private String roomName;
    private List<Long> roomBelongList = new ArrayList<>();
    private boolean group;
    private long groupId;
    private String groupName;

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

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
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

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /** 同一设备（或同一群组）算同一项，房间里的那项替换"全部"里的那项 */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SceneDeviceBean)) {
            return false;
        }
        SceneDeviceBean other = (SceneDeviceBean) o;
        if (group || other.group) {
            return group == other.group && groupId == other.groupId;
        }
        return TextUtils.equals(devId, other.devId);
    }

    @Override
    public int hashCode() {
        return group ? (int) groupId : (devId == null ? 0 : devId.hashCode());
    }
}
