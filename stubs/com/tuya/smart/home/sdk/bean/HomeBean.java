// Stand-in for the vendor SDK's HomeBean: one home with its rooms, devices and groups (lists kept by the cloud state).
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    private long homeId;
    private String name;
    private String geoName;
    private double lon;
    private double lat;
    private boolean admin = true;
    private int role = 2;
    private int homeStatus = 2;
    private String inviteName;
    private List<RoomBean> rooms = new ArrayList<RoomBean>();
    private List<DeviceBean> deviceList = new ArrayList<DeviceBean>();
    private List<GroupBean> groupList = new ArrayList<GroupBean>();
    private List<DeviceBean> sharedDeviceList = new ArrayList<DeviceBean>();
    private List<GroupBean> sharedGroupList = new ArrayList<GroupBean>();

    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGeoName() { return geoName; }
    public void setGeoName(String geoName) { this.geoName = geoName; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public boolean isAdmin() { return admin; }
    public void setAdmin(boolean admin) { this.admin = admin; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public int getHomeStatus() { return homeStatus; }
    public void setHomeStatus(int homeStatus) { this.homeStatus = homeStatus; }
    public String getInviteName() { return inviteName; }
    public void setInviteName(String inviteName) { this.inviteName = inviteName; }
    public List<RoomBean> getRooms() { return rooms; }
    public void setRooms(List<RoomBean> rooms) { this.rooms = rooms; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public void setDeviceList(List<DeviceBean> deviceList) { this.deviceList = deviceList; }
    public List<GroupBean> getGroupList() { return groupList; }
    public void setGroupList(List<GroupBean> groupList) { this.groupList = groupList; }
    public List<DeviceBean> getSharedDeviceList() { return sharedDeviceList; }
    public void setSharedDeviceList(List<DeviceBean> sharedDeviceList) { this.sharedDeviceList = sharedDeviceList; }
    public List<GroupBean> getSharedGroupList() { return sharedGroupList; }
    public void setSharedGroupList(List<GroupBean> sharedGroupList) { this.sharedGroupList = sharedGroupList; }

    // The home's Bluetooth meshes and SIG meshes (from the state file, or made by createBlueMesh/createSigMesh).
    private List<com.tuya.smart.sdk.bean.BlueMeshBean> meshList = new ArrayList<com.tuya.smart.sdk.bean.BlueMeshBean>();
    private List<com.tuya.smart.sdk.bean.SigMeshBean> sigMeshList = new ArrayList<com.tuya.smart.sdk.bean.SigMeshBean>();

    public List<com.tuya.smart.sdk.bean.BlueMeshBean> getMeshList() { return meshList; }
    public void setMeshList(List<com.tuya.smart.sdk.bean.BlueMeshBean> meshList) { this.meshList = meshList; }
    public List<com.tuya.smart.sdk.bean.SigMeshBean> getSigMeshList() { return sigMeshList; }
    public void setSigMeshList(List<com.tuya.smart.sdk.bean.SigMeshBean> sigMeshList) { this.sigMeshList = sigMeshList; }
}
