package com.tuya.smart.personal.base.bean;

/**
 * 时区：id 与显示名
 */
public class TimezoneeBean {
    private String timezoneId;
    private String display;

    public TimezoneeBean() {
    }

    public TimezoneeBean(String timezoneId, String display) {
        this.timezoneId = timezoneId;
        this.display = display;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
