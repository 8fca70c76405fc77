// Stand-in for the vendor SDK's DeviceShareBean: one device in a share relation.
package com.tuya.smart.home.sdk.bean;

public class DeviceShareBean {
    private String devId;
    private String deviceName;
    private String homeName;
    private String room;
    private String iconUrl;
    private boolean share;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getHomeName() { return homeName; }
    public void setHomeName(String homeName) { this.homeName = homeName; }
    public String getRoom() { return room; }
    public void setRoom(String room) { this.room = room; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public boolean isShare() { return share; }
    public void setShare(boolean share) { this.share = share; }
}
