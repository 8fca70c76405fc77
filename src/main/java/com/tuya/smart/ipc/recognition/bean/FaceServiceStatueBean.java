package com.tuya.smart.ipc.recognition.bean;

/**
 * 人脸识别（AI）服务的状态
 */
public class FaceServiceStatueBean {
}
