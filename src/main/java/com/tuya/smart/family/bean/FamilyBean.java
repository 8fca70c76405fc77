package com.tuya.smart.family.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 家庭：名称、地址、经纬度、房间与状态（1 待接受邀请，2 已加入，3 已拒绝）
 */
public class FamilyBean implements Serializable {
    private long homeId;
    private String familyName;
    private String address;
    private double lat;
    private double lon;
    private String inviteName;
    private int familyStatus;
    private List<TRoomBean> rooms;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public int getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(int familyStatus) {
        this.familyStatus = familyStatus;
    }

    public List<TRoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<TRoomBean> rooms) {
        this.rooms = rooms;
    }
}
