package com.tuya.smart.ipc.camera.doorbellpanel.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

/**
 * 门铃直播面板（doorbell_camera_panel）的视图
 */
public interface IDoorBellCameraView {

    // 不支持电量：隐藏电量
    void a();

    // 对讲状态：1 未对讲，2 对讲中
    void a(int talkState);

    // 状态与提示文字（0 加载中）
    void a(int state, String tip);

    // 电量文字与图标
    void a(int textRes, String text, int iconRes);

    // 有新固件
    void a(UpgradeInfoBean upgradeInfo);

    // 是否高清
    void a(boolean hd);

    // 录像时长
    void a(String time);

    // 录像开始
    void b();

    // 显示或隐藏控制栏
    void b(boolean show);

    // 静音状态：1 有声，2 静音
    void b(int muteState);

    // Wi-Fi 信号
    void b(String signal);

    // 录像结束
    void c();

    // 出错提示
    void c(String error);

    // 控制栏是否显示
    boolean d();

    // 设备名
    void d(String name);

    // 竖屏
    void e();

    // 横屏
    void f();

    // 画面已出
    void g();

    // 唤醒失败
    void h();

    // 已唤醒，等待连接
    void i();

    // 已连接
    void j();

    // 设备离线
    void k();

    void hideLoading();

    void showLoading();

    // 重新连接
    void reload();

    void showToast(int resId);

    void showToast(String text);
}
