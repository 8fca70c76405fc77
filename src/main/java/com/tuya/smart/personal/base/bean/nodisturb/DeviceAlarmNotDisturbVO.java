package com.tuya.smart.personal.base.bean.nodisturb;

/**
 * 云端返回的一条告警免打扰时段
 */
public class DeviceAlarmNotDisturbVO {

    public long id;
    public String startTime;
    public String endTime;
    public String loops;
    public String devIds;
}
