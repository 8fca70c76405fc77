// Stand-in for the vendor SDK's WarnMessageBean: a warning message pushed for a device.
package com.tuya.smart.home.sdk.bean;

public class WarnMessageBean {
    private String devId;
    private String content;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
