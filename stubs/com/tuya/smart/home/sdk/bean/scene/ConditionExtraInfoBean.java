// Stand-in for the vendor SDK's ConditionExtraInfoBean: display and evaluation extras of a condition.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.Map;

public class ConditionExtraInfoBean implements Serializable {
    private String tempUnit;
    private String windSpeedUnit;
    private String cityName;
    private String delayTime;
    private Map<String, String> percent;
    private Map<String, String> percent1;
    private String members;
    private String calType;
    private long timeWindow;
    private long maxSeconds;
    private Map<String, Double> center;
    private int radius;
    private String geotitle;

    public String getTempUnit() { return tempUnit; }
    public void setTempUnit(String tempUnit) { this.tempUnit = tempUnit; }
    public String getWindSpeedUnit() { return windSpeedUnit; }
    public void setWindSpeedUnit(String windSpeedUnit) { this.windSpeedUnit = windSpeedUnit; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getDelayTime() { return delayTime; }
    public void setDelayTime(String delayTime) { this.delayTime = delayTime; }
    public Map<String, String> getPercent() { return percent; }
    public void setPercent(Map<String, String> percent) { this.percent = percent; }
    public Map<String, String> getPercent1() { return percent1; }
    public void setPercent1(Map<String, String> percent1) { this.percent1 = percent1; }
    public String getMembers() { return members; }
    public void setMembers(String members) { this.members = members; }
    public String getCalType() { return calType; }
    public void setCalType(String calType) { this.calType = calType; }
    public long getTimeWindow() { return timeWindow; }
    public void setTimeWindow(long timeWindow) { this.timeWindow = timeWindow; }
    public long getMaxSeconds() { return maxSeconds; }
    public void setMaxSeconds(long maxSeconds) { this.maxSeconds = maxSeconds; }
    public Map<String, Double> getCenter() { return center; }
    public void setCenter(Map<String, Double> center) { this.center = center; }
    public int getRadius() { return radius; }
    public void setRadius(int radius) { this.radius = radius; }
    public String getGeotitle() { return geotitle; }
    public void setGeotitle(String geotitle) { this.geotitle = geotitle; }
}
