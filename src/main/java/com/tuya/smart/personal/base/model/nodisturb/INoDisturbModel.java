package com.tuya.smart.personal.base.model.nodisturb;

public interface INoDisturbModel {

    void loadAlarmList();

    void removeNoDisturbAlarm(long id);

    void editNoDisturbAlarm(long id, String startTime, String endTime, String timeZone, String devices);

    void setNoDisturbEnabled(boolean enabled);

    void getNoDisturbStatus();

    void getNoDisturbDeviceList();

    void addNoDisturbAlarm(String start, String end, String timeZoneId, String deviceIds);

    void onDestroy();
}
