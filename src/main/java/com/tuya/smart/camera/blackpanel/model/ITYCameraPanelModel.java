package com.tuya.smart.camera.blackpanel.model;

import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

import unnamed.CameraEventListener;

/**
 * 摄像头直播面板的 model（CameraPanelModel）
 */
public interface ITYCameraPanelModel {

    String getDevId();

    String getDeviceName();

    boolean isShare();

    boolean inOnline();

    boolean isInitCamera();

    boolean isConnect();

    int getSdkProvider();

    void onResume();

    void onPause();

    void onDestroy();

    // 创建 camera 实例
    void c();

    // 请求 camera 配置
    void d();

    // 对讲模式
    int e();

    // 读取静音状态
    void f();

    int g();

    // 是否静音
    boolean h();

    // 切换静音
    void a(ICameraP2P.PLAYMODE mode);

    // 取消静音
    void i();

    // 静音
    void j();

    // 恢复静音状态
    void k();

    // 设置清晰度
    void a(int clarity);

    // 停止录像
    void l();

    // 停止录像（不回调）
    void m();

    // 清晰度
    int n();

    boolean o();

    void a(boolean status);

    boolean p();

    // 视频视图
    void a(Object renderView);

    // 连接
    void q();

    // 断开
    void r();

    // 开始预览
    void s();

    // 停止预览
    void t();

    void u();

    String v();

    // 开始对讲
    void w();

    // 停止对讲
    void x();

    // 支持云台
    boolean y();

    // 抓拍
    void a(String path);

    void a(String devId, String videoPath);

    // 开始录像
    void b(String path, String name);

    // 休眠中
    boolean z();

    // 设置休眠
    void b(boolean sleep);

    // 预览中
    boolean A();

    // 录像中
    boolean B();

    ICameraP2P.PLAYMODE C();

    void b(ICameraP2P.PLAYMODE mode);

    // 对讲中
    boolean D();

    // 云台转向
    void a(CameraEventListener direction);

    // 云台停止
    void E();

    // 支持休眠
    boolean F();

    // 视频路数
    int G();
}
