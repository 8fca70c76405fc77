package com.tuya.smart.scene.main.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 场景列表的数据：场景、推荐、执行与开关
 */
public interface ISceneListModel {

    /** 取当前家庭的场景列表 */
    void loadCurrentHomeScenes();

    /** 刷新场景 */
    void refreshScenes();

    Map<String, SmartSceneBean> getSceneMap();

    /** 场景外观列表 */
    void requestSceneAppearances();

    ArrayList<String> getSceneAppearanceIds();

    boolean isInit();

    /** 请求更多推荐场景 */
    void requestMoreRecommendScenes();

    /** 家庭列表（家庭数） */
    void queryHomeCount();

    /** 收藏的推荐场景 */
    void queryRecommendCollection();

    int getSceneStatus(SceneMenuBean sceneMenuBean);

    void executeScene(SceneMenuBean sceneMenuBean);

    void executeLocalScene(List<SceneTask> tasks);

    void executeNewLocalScene(String zigbeeGwId, String sceneId);

    void executeSceneOnline(String zigbeeGwId, String localKey);

    void enableScene(String sceneId);

    void disableScene(String sceneId);

    void switchSceneEnabled(SmartSceneBean smartScene);

    void setSceneEnabled(String sceneId, boolean isEnabled);

    void onDestroy();
}
