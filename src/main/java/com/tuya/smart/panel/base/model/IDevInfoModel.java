package com.tuya.smart.panel.base.model;

/**
 * 设备信息
 */
public interface IDevInfoModel {

    void loadDevInfo(String devId);

    void onDestroy();
}
