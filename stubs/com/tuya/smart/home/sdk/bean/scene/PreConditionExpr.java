// Stand-in for the vendor SDK's PreConditionExpr: the days, hours, city and time zone of an effective period.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;

public class PreConditionExpr implements Serializable {
    private String loops;
    private String start;
    private String end;
    private String timeInterval;
    private String cityId;
    private String cityName;
    private String timeZoneId;

    public String getLoops() { return loops; }
    public void setLoops(String loops) { this.loops = loops; }
    public String getStart() { return start; }
    public void setStart(String start) { this.start = start; }
    public String getEnd() { return end; }
    public void setEnd(String end) { this.end = end; }
    public String getTimeInterval() { return timeInterval; }
    public void setTimeInterval(String timeInterval) { this.timeInterval = timeInterval; }
    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getTimeZoneId() { return timeZoneId; }
    public void setTimeZoneId(String timeZoneId) { this.timeZoneId = timeZoneId; }
}
