package com.tuya.smart.ipc.panelmore.view;

import com.tuya.smart.camera.base.view.IBaseListView;

/**
 * 门铃铃声设置页（新版）
 */
public interface ICameraSettingBellChimeView extends IBaseListView {

    // 选电子铃响铃时长
    void showChimeDurationPicker();

    // 响铃时长已生效
    void onChimeDurationApplied();
}
