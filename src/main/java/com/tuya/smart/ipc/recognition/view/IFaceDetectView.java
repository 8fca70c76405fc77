package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

import java.util.List;

import unnamed.FaceItem;

/**
 * 人脸识别页
 */
public interface IFaceDetectView {

    // 待确认的人脸数
    void showUnconfirmedCount(int count);

    // 已认识的人脸
    void showKnownFaces(List<FaceItem> faces);

    // 服务状态
    void showServiceStatus(FaceServiceStatueBean bean);

    // 合并成功
    void onMergeSuccess();

    // 刷新后的人脸
    void showRefreshedFaces(List<FaceItem> faces);

    // 删除后剩下的人脸
    void showRemainingFaces(List<FaceItem> faces);
}
