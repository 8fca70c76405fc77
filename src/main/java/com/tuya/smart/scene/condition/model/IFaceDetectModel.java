package com.tuya.smart.scene.condition.model;

/**
 * 人脸识别条件：查询家庭的人脸成员与分组
 */
public interface IFaceDetectModel {

    void queryFaceGroups();
}
