// Stand-in for the vendor SDK's RoomAuthBean: a room and whether a member may control it.
package com.tuya.smart.home.sdk.bean;

public class RoomAuthBean {
    private long roomId;
    private String name;
    private boolean auth;

    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isAuth() { return auth; }
    public void setAuth(boolean auth) { this.auth = auth; }
}
