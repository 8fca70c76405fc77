// Stand-in for the vendor SDK's PushAlarmBean: an alarm push for a device.
package com.tuya.smart.android.push.bean;

public class PushAlarmBean {
    private String devId;
    private String title;
    private String content;
    private long time;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
