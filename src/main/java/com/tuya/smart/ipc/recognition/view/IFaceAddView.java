package com.tuya.smart.ipc.recognition.view;

/**
 * 添加人脸页：逐张确认摄像头拍到的人脸
 */
public interface IFaceAddView {

    void updateProgress(int count, int index);

    void showFailure();

    void onFaceListLoaded();

    void onFaceHandled();

    void showEmpty();
}
