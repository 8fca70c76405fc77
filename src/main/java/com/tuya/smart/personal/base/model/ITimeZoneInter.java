package com.tuya.smart.personal.base.model;

import com.tuya.smart.personal.base.bean.TimezoneeBean;

import java.util.List;

/**
 * 时区选择的视图和数据
 */
public interface ITimeZoneInter {

    interface ITimeZoneView {
        void showTimeZones(List<TimezoneeBean> timeZones);

        void showCurrentTimeZone(String timeZoneId);
    }

    interface ITimeZoneModel {
        void loadTimeZones();

        List<TimezoneeBean> getTimeZones();

        String getCurrentTimeZoneId();

        void updateTimeZone2(String timeZoneId);

        void onDestroy();
    }
}
