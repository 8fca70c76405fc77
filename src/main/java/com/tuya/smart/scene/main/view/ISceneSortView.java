package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * 场景排序页
 */
public interface ISceneSortView {

    void updateSceneList(List<SmartSceneBean> scenes);

    void finishActivity();

    void showToast(int resId);

    void showToast(String msg);

    void onDeleteSuccess();
}
