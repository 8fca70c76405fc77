package com.tuya.smart.camera.blackpanel.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

/**
 * 摄像头直播面板（camera_panel）的视图
 */
public interface ICameraPanelView {

    // 视频流已就绪
    void a();

    // 对讲模式（callmode）
    void a(int callMode);

    // 加载状态与提示文字
    void a(int state, int tipRes);

    // 横竖屏切换
    void a(boolean portrait);

    // 对讲按钮可否操作，callmode
    void a(boolean canOperate, int callMode);

    // wifi 信号（null 为获取失败）
    void a(String signal);

    // 照片或录像已保存
    void a(String path, String tip);

    // 固件有新版本
    void a(String version, UpgradeInfoBean upgradeInfo);

    // 清晰度
    void b(int clarity);

    // 出错，带按钮（重试/开启摄像头）
    void b(int tipRes, int buttonRes);

    // 横屏时显示/隐藏控制栏
    void b(boolean show);

    // 设备名
    void b(String name);

    // 设备离线
    void c();

    // 静音状态
    void c(int mute);

    // 预览失败，带重试
    void c(int tipRes, int buttonRes);

    // 横屏时显示/隐藏云台
    void c(boolean show);

    // 抓拍的文件（等待中的抓拍）
    void c(String path);

    // 抓拍动画
    void d();

    // 提示：type 1 失败，2 无权限
    void d(int tipRes, int type);

    // 录像相关按钮可否操作
    void d(boolean enable);

    // 录像已保存
    void e();

    // 控制按钮可否操作
    void e(boolean enable);

    // 预览开始
    void f();

    // 报警器状态
    void f(boolean on);

    // 开始录像
    void g();

    // 停止录像
    void h();

    // 没有录音权限：对讲复原
    void j();

    // 竖屏时清晰度切换失败
    void k();

    // 横屏控制栏是否显示
    boolean l();
}
