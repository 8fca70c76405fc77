// Stand-in for the vendor SDK's Timer: one scheduled dp command of a timer task.
package com.tuya.smart.sdk.bean;

public class Timer {
    private String timerId;
    private String loops;
    private String time;
    private String value;
    private int status = 1;
    private String remark;
    private boolean isAppPush;

    public String getTimerId() { return timerId; }
    public void setTimerId(String timerId) { this.timerId = timerId; }
    public String getLoops() { return loops; }
    public void setLoops(String loops) { this.loops = loops; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public boolean isAppPush() { return isAppPush; }
    public void setAppPush(boolean appPush) { isAppPush = appPush; }
}
