package com.tuya.smart.ipc.old.panelmore.view;

import unnamed.ChimeType;

/**
 * 门铃铃声设置页（旧版）
 */
public interface ISettingChimeView {

    // 选中的铃声类型
    void showChimeType(ChimeType type);

    // 响铃时长
    void showRuntime(int runtime);

    // 显示/隐藏响铃时长
    void showRuntimeRow(boolean show);

    // 加一按钮可用
    void setPlusEnabled(boolean enabled);

    // 减一按钮可用
    void setMinusEnabled(boolean enabled);

    // 设置成功
    void onSetSuccess();

    // 没有选中的类型
    void showNoChimeType();

    void showToast(int resId);
}
