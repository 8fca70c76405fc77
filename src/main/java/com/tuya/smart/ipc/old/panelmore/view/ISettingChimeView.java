package com.tuya.smart.ipc.old.panelmore.view;

import unnamed.ChimeType;

/**
 * 门铃铃声设置页（旧版）
 */
public interface ISettingChimeView {

    // 选中的铃声类型
    void a(ChimeType type);

    // 响铃时长
    void a(int runtime);

    // 显示/隐藏响铃时长
    void a(boolean show);

    // 加一按钮可用
    void b(boolean enabled);

    // 减一按钮可用
    void c(boolean enabled);

    // 设置成功
    void b();

    // 没有选中的类型
    void a();

    void showToast(int resId);
}
