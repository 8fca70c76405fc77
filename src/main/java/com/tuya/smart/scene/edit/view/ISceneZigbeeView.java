package com.tuya.smart.scene.edit.view;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;
import java.util.Map;

/**
 * Zigbee 本地联动结果页
 */
public interface ISceneZigbeeView {

    void showResult(List<SceneTask> sucTasks, List<SceneTask> failTasks, Map<String, Integer> errorCodes);

    void showCountdown(int dialogHeight, int listHeight);

    void showSuccess();
}
