package com.tuya.smart.scene.action.model;

/**
 * 选择设备页的数据
 */
public interface IDeviceChooseModel {

    void loadDevices(int loadType);

    void searchDevice(String keyword);

    String getUiid(String devId);

    void loadDevicesByMesh(String meshId);

    void onDestroy();
}
