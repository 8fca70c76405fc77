// Stand-in for the vendor SDK's ShareReceivedUserDetailBean: the devices of one share relation and the other user's names.
package com.tuya.smart.home.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ShareReceivedUserDetailBean {
    private String nameWithoutRemark;
    private String remarkName;
    private String mobile;
    private List<DeviceShareBean> devices = new ArrayList<DeviceShareBean>();

    public String getNameWithoutRemark() { return nameWithoutRemark; }
    public void setNameWithoutRemark(String nameWithoutRemark) { this.nameWithoutRemark = nameWithoutRemark; }
    public String getRemarkName() { return remarkName; }
    public void setRemarkName(String remarkName) { this.remarkName = remarkName; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public List<DeviceShareBean> getDevices() { return devices; }
    public void setDevices(List<DeviceShareBean> devices) { this.devices = devices; }
}
