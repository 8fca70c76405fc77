package com.tuya.smart.scene.main.model;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * 场景排序页的数据：保存顺序、删除场景
 */
public interface ISceneSortModel {

    /** 把顺序保存到云端 */
    void saveSceneOrder(List<SmartSceneBean> sceneBeans);

    /** 删除场景 */
    void deleteScene(SmartSceneBean sceneBean);

    void onDestroy();
}
