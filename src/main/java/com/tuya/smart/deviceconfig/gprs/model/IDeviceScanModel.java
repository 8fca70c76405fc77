package com.tuya.smart.deviceconfig.gprs.model;

/**
 * GPRS/NB 设备扫码绑定：按设备码绑定、把 NB 设备绑到家庭
 */
public interface IDeviceScanModel {

    void bindDeviceByCode(String cid, String code);

    void bindDeviceToHome(long gid, String deviceId);
}
