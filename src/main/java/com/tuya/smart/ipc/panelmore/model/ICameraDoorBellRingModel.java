package com.tuya.smart.ipc.panelmore.model;

import unnamed.ChimeValue;

/**
 * 门铃铃声设备配对页（新版）的 model
 */
public interface ICameraDoorBellRingModel extends IPanelMoreModel {

    // 门铃铃声设备状态：1 已配对，0 没有
    int getChimePairState();

    // 配对/移除
    void applyChimeValue(ChimeValue chimeValue);

    default int getChimeValue() {
        return getChimePairState();
    }

    default void setChimeValue(ChimeValue chimeValue) {
        applyChimeValue(chimeValue);
    }
}
