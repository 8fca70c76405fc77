package com.tuya.smart.scene.logs.interactor;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

/**
 * 日志对应的场景/自动化详情
 */
public interface SceneAndAutoInteractor {

    void getSceneAndAutoDetail(String id, GetSceneAndAutoDetailCallback callback);

    interface GetSceneAndAutoDetailCallback {
        void onSuccess(SmartSceneBean scene);

        void onFailure(int errorCode);
    }
}
