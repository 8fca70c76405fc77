package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

/**
 * 人脸识别服务状态
 */
public interface IFaceAddedServiceStatueView {

    void showServiceStatus(FaceServiceStatueBean bean);
}
