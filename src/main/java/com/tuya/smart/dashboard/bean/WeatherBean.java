package com.tuya.smart.dashboard.bean;

/**
 * 家庭所在地的天气
 */
public class WeatherBean {
    private String condition;
    private String iconUrl;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
