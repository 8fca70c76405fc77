package com.tuya.smart.ipc.camera.doorbellpanel.view;

import java.util.List;

/**
 * 门铃 SD 卡录像回放页的视图（DoorBellCameraPlaybackPresenter）
 */
public interface IDoorBellCameraPlaybackView {

    // 控制栏是否显示
    boolean a();

    // 声音按钮：1 可点，2 静音时可点
    void a(int enableClick);

    // 状态：0 加载中，1 出错；文字
    void a(int state, int textRes);

    // 选中的日子
    void a(String day);

    // 提示文字
    void a(String tip, boolean loading);

    // 一天的录像片段
    void a(List pieces);

    // 显示或隐藏控制栏
    void a(boolean show);

    // 横屏
    void b();

    // 开始播放：播放器恢复
    void c();

    // 一段播放完
    void d();

    // 竖屏
    void e();

    // 回放失败：隐藏播放器
    void f();

    // 片段已显示
    void g();
}
