package com.tuya.smart.homepage.view.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的一个设备或群组
 */
public class HomeItemUIBean implements IHomeUIItem {
    private String id;
    private String title;
    private String category;
    private String iconUrl;
    private String statusTip;
    private String roomBelong;
    private List<Long> roomBelongList = new ArrayList<>();
    private long activeTime;
    private long errorCode;
    private int roomSortId;
    private int clientSortId;
    private int switchStatus;
    private boolean online;
    private boolean shared;
    private boolean updating;
    private boolean group;
    private boolean showAllSubItems;
    private BleOnlineStatus bleOnlineStatus;
    private List<ClientDpUiBean> deviceUiBeanList;
    private List<SensorUIBean> sensorUIBeanList;
    private SensorUIBean monitorUIBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getStatusTip() {
        return statusTip;
    }

    public void setStatusTip(String statusTip) {
        this.statusTip = statusTip;
    }

    public String getRoomBelong() {
        return roomBelong;
    }

    public void setRoomBelong(String roomBelong) {
        this.roomBelong = roomBelong;
    }

    public List<Long> getRoomBelongList() {
        return roomBelongList;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public int getRoomSortId() {
        return roomSortId;
    }

    public void setRoomSortId(int roomSortId) {
        this.roomSortId = roomSortId;
    }

    public int getClientSortId() {
        return clientSortId;
    }

    public void setClientSortId(int clientSortId) {
        this.clientSortId = clientSortId;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isShowAllSubItems() {
        return showAllSubItems;
    }

    public void setShowAllSubItems(boolean showAllSubItems) {
        this.showAllSubItems = showAllSubItems;
    }

    public BleOnlineStatus getBleOnlineStatus() {
        return bleOnlineStatus;
    }

    public void setBleOnlineStatus(BleOnlineStatus bleOnlineStatus) {
        this.bleOnlineStatus = bleOnlineStatus;
    }

    public List<ClientDpUiBean> getDeviceUiBeanList() {
        return deviceUiBeanList;
    }

    public void setDeviceUiBeanList(List<ClientDpUiBean> deviceUiBeanList) {
        this.deviceUiBeanList = deviceUiBeanList;
    }

    public boolean hasSubItems() {
        return deviceUiBeanList != null && !deviceUiBeanList.isEmpty();
    }

    public List<SensorUIBean> getSensorUIBeanList() {
        return sensorUIBeanList;
    }

    public void setSensorUIBeanList(List<SensorUIBean> sensorUIBeanList) {
        this.sensorUIBeanList = sensorUIBeanList;
    }

    public SensorUIBean getMonitorUIBean() {
        return monitorUIBean;
    }
}
