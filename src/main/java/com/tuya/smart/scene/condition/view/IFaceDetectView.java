package com.tuya.smart.scene.condition.view;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸识别条件页
 */
public interface IFaceDetectView {

    void showFaceList(ArrayList<FacePersonGroupBean> list);

    // 已有条件时，条件里的人员/分组默认选中
    void showFaceListWithConditions(ArrayList<FacePersonGroupBean> list, List<SceneCondition> conditions);
}
