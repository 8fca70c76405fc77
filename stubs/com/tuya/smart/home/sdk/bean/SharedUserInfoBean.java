// Stand-in for the vendor SDK's SharedUserInfoBean: a user a device is shared with (or shared from).
package com.tuya.smart.home.sdk.bean;

public class SharedUserInfoBean {
    private long memeberId;
    private String userName;
    private String mobile;
    private String remarkName;
    private String iconUrl;
    private long homeId;

    public long getMemeberId() { return memeberId; }
    public void setMemeberId(long memeberId) { this.memeberId = memeberId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getRemarkName() { return remarkName; }
    public void setRemarkName(String remarkName) { this.remarkName = remarkName; }
    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
}
