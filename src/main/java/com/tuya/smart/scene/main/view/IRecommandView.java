package com.tuya.smart.scene.main.view;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

/**
 * 推荐场景详情页
 */
public interface IRecommandView {

    void showSceneInfo(String name, String description, int star, String color, String background);

    void showSceneTasks(List<SceneCondition> conditions, List<SceneTask> actions);

    void showTipDialog(String title, String message);

    void onBackPressed();
}
