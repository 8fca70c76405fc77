// Stand-in for the vendor SDK's ITuyaZigBeeLocalScene: writes scene actions into Zigbee gateways and runs them there.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public interface ITuyaZigBeeLocalScene {
    // Writes the actions given to add into their gateways and removes the ones given to delete.
    void startConfigLocalScene(ITuyaZigBeeConfigLocalSceneCallback callback);

    void retrySendCommandTask(List<SceneTask> tasks, ITuyaZigBeeConfigLocalSceneCallback callback);

    void executeLocalScene(List<SceneTask> tasks, IResultCallback callback);

    void executeNewLocalScene(String gwId, String sceneId, IResultCallback callback);

    void executeSceneOnline(String gwId, String sceneId, IResultCallback callback);
}
