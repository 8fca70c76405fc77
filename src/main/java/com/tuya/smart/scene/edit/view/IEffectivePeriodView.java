package com.tuya.smart.scene.edit.view;

import com.tuyasmart.stencil.bean.PlaceFacadeBean;

/**
 * 生效时段页
 */
public interface IEffectivePeriodView {

    void setCityName(String cityName);

    void setStartTime(String start);

    void setEndTime(String end);

    void setTimeZoneId(String timeZoneId);

    // allDay / daytime / night / custom
    void setTimeInterval(String timeInterval);

    void setRepeatDays(String loops);

    String getStartTime();

    String getEndTime();

    String getTimeInterval();

    String getTimeZoneId();

    void showPlace(PlaceFacadeBean place);
}
