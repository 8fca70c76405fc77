package com.tuya.smart.dashboard.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 看板的传感器数据：一个家庭的，或一个设备的
 */
public interface IGetDeviceDetailsModel {

    void fetchDashBoard(long gid, int types, JSONObject decodeSet);

    void fetchDeviceDashBoard(String devId);
}
