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
    void a();

    /** 刷新场景 */
    void b();

    Map<String, SmartSceneBean> c();

    /** 场景外观列表 */
    void d();

    ArrayList<String> e();

    boolean f();

    /** 请求更多推荐场景 */
    void g();

    /** 家庭列表（家庭数） */
    void h();

    /** 收藏的推荐场景 */
    void i();

    int b(SceneMenuBean sceneMenuBean);

    void a(SceneMenuBean sceneMenuBean);

    void a(List<SceneTask> tasks);

    void a(String zigbeeGwId, String sceneId);

    void b(String zigbeeGwId, String localKey);

    void a(String sceneId);

    void b(String sceneId);

    void a(SmartSceneBean smartScene);

    void a(String sceneId, boolean isEnabled);

    void onDestroy();
}
