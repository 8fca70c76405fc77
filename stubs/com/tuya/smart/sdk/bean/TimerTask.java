// Stand-in for the vendor SDK's TimerTask: a named set of timers of one device or group.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class TimerTask {
    private String taskName;
    private List<Timer> timerList = new ArrayList<Timer>();

    public String getTaskName() { return taskName; }
    public void setTaskName(String taskName) { this.taskName = taskName; }
    public List<Timer> getTimerList() { return timerList; }
    public void setTimerList(List<Timer> timerList) { this.timerList = timerList; }
}
