package com.tuya.smart.panel.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步控制（tuya.m.linkage.multi.control.list）：设备可加入的多控组和可同步的设备
 */
public class DeviceSyncControlBean implements Cloneable {

    private List<GroupInfo> mcGroups = new ArrayList<>();
    private List<DeviceInfo> deviceList = new ArrayList<>();

    public List<GroupInfo> getMcGroups() {
        return mcGroups;
    }

    public void setMcGroups(List<GroupInfo> mcGroups) {
        this.mcGroups = mcGroups;
    }

    public List<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        DeviceSyncControlBean bean = (DeviceSyncControlBean) super.clone();
        bean.mcGroups = new ArrayList<>();
        for (GroupInfo groupInfo : mcGroups) {
            bean.mcGroups.add((GroupInfo) groupInfo.clone());
        }
        bean.deviceList = new ArrayList<>();
        for (DeviceInfo deviceInfo : deviceList) {
            bean.deviceList.add((DeviceInfo) deviceInfo.clone());
        }
        return bean;
    }

    /** 多控组 */
    public static class GroupInfo implements Cloneable {
        private long id;
        private String name;
        // 云端返回：设备当前在这个组里
        private boolean currentGroup;
        // 页面上的勾选
        private boolean currentDev;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCurrentGroup() {
            return currentGroup;
        }

        public void setCurrentGroup(boolean currentGroup) {
            this.currentGroup = currentGroup;
        }

        public boolean isCurrentDev() {
            return currentDev;
        }

        public void setCurrentDev(boolean currentDev) {
            this.currentDev = currentDev;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /** 可同步的设备 */
    public static class DeviceInfo implements Cloneable {
        private String devId;
        private String name;
        private String devName;
        private String iconUrl;
        private boolean currentDev;

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public boolean isCurrentDev() {
            return currentDev;
        }

        public void setCurrentDev(boolean currentDev) {
            this.currentDev = currentDev;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
