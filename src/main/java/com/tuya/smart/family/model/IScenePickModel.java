package com.tuya.smart.family.model;

import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;

import java.util.List;

/**
 * 成员可用场景的选择
 */
public interface IScenePickModel {
    void loadAuthScenes(long homeId, long memberId);

    void saveAuthScenes(long homeId, long memberId, List<SceneAuthBean> sceneAuthBeans);

    void onDestroy();
}
