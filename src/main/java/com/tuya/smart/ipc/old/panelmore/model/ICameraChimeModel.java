package com.tuya.smart.ipc.old.panelmore.model;

import unnamed.ChimeType;

/**
 * 门铃铃声设置（旧版）的 model：铃声类型与电子铃响铃时长
 */
public interface ICameraChimeModel {

    // 读设备当前的类型与时长
    void loadState();

    // 把选中的类型（电子铃还有时长）发给设备
    void applyChime();

    int getMaxRuntime();

    int getMinRuntime();

    // 支持响铃时长
    boolean isChimeSupported();

    ChimeType getMode();

    void setMode(ChimeType mode);

    int getRuntime();

    void setRuntime(int runtime);
}
