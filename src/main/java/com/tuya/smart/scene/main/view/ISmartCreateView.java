package com.tuya.smart.scene.main.view;

/**
 * 创建场景向导
 */
public interface ISmartCreateView {

    void refreshView();

    // 家里有人脸识别 / 可视对讲设备时显示对应的条件入口
    void updateConditionEntries(boolean faceDetectExist, boolean doorRecognitionExist);
}
