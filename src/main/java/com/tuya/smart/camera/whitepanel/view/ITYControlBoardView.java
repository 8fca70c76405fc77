package com.tuya.smart.camera.whitepanel.view;

/**
 * 摄像头控制栏视图
 */
public interface ITYControlBoardView {

    // 录像中切回放被取消
    void a();

    // 控制栏可否点击（切换中为 true 时置灰）
    void a(boolean switching);

    // 静音按钮
    void a(String devId);

    // 录像中切直播被取消
    void b();

    // 设置按钮
    void b(String devId);

    // 显示回放的按钮
    void c();

    // 显示直播的按钮
    void d();
}
