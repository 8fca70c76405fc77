// Stand-in for the vendor SDK's ITuyaHomeScene: one scene of a home (run, switch, change, delete).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaHomeScene {
    void executeScene(IResultCallback callback);

    void enableScene(String sceneId, IResultCallback callback);

    void disableScene(String sceneId, IResultCallback callback);

    void modifyScene(SceneBean sceneBean, ITuyaResultCallback<SceneBean> callback);

    void deleteScene(IResultCallback callback);
}
