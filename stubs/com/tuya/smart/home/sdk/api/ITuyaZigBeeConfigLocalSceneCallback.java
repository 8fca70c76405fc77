// Stand-in for the vendor SDK's ITuyaZigBeeConfigLocalSceneCallback: which actions a Zigbee gateway took into its local scenes.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;
import java.util.Map;

public interface ITuyaZigBeeConfigLocalSceneCallback {
    // errorCode: device id of each action that failed -> its error code.
    void onLocalSceneConfigSuccess(List<SceneTask> successTasks, Map<String, Integer> errorCode);
}
