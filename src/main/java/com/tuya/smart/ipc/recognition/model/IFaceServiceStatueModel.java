package com.tuya.smart.ipc.recognition.model;

/**
 * 人脸识别服务：状态与购买页地址
 */
public interface IFaceServiceStatueModel {

    String getDeviceUuid();

    void queryServiceStatus();

    void queryCloudUrl();
}
