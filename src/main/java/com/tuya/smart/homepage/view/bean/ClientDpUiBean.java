package com.tuya.smart.homepage.view.bean;

/**
 * 设备卡片上的一个可操作的 dp
 */
public class ClientDpUiBean {
    private String id;
    private String parentId;
    private String title;
    private String status;
    private String displayStatus;
    private String iconFontContent;
    private int switchStatus;
    private int index;
    private boolean online;
    private boolean boolDp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getIconFontContent() {
        return iconFontContent;
    }

    public void setIconFontContent(String iconFontContent) {
        this.iconFontContent = iconFontContent;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isBoolDp() {
        return boolDp;
    }

    public void setBoolDp(boolean boolDp) {
        this.boolDp = boolDp;
    }
}
