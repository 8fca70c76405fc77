// Stand-in for the vendor SDK's DeviceAndGroupInRoomBean: one entry (device or group) of a room's ordered list.
package com.tuya.smart.home.sdk.bean;

public class DeviceAndGroupInRoomBean {
    // Entry types as the cloud uses them.
    public static final int TYPE_GROUP = 5;
    public static final int TYPE_DEVICE = 6;

    private String id;
    private int type;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
