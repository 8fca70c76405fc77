package com.tuya.smart.camera.blackpanel.model;

import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

/**
 * 新版面板的 SD 卡录像回放 model（CameraPlaybackModel）
 */
public interface INewUICameraPalybackModel {

    boolean isInitCamera();

    int getSdkProvider();

    String getDeviceName();

    boolean isConnect();

    // 创建 P2P 设备
    void b();

    // 连接（先取摄像头配置）
    void c();

    // 断开
    void d();

    // 是否休眠
    boolean e();

    // 停止回放
    void f();

    // 是否在录制
    boolean g();

    // 回放状态：1 播放，2 暂停，3 结束
    int h();

    // 查询格式化进度
    void i();

    // 停止录制
    void j();

    // 格式化 SD 卡
    void k();

    // 月 key -> 有录像的日子
    Map<String, List<String>> l();

    // SD 卡状态
    int m();

    // 清掉当前片段
    void n();

    // 暂停回放
    void o();

    // 继续回放
    void p();

    // 选中的日子
    String q();

    // 是否有声
    boolean r();

    // 当前片段
    TimePieceBean s();

    ICameraP2P.PLAYMODE t();

    // 页面是否在前台
    boolean u();

    // 释放 P2P
    void v();

    // 有没有录像片段
    boolean w();

    // 暂时静音
    void x();

    // 恢复静音状态
    void y();

    // 下一段的序号
    int i_();

    // 绑定画面
    void a(Object view);

    // 设置休眠
    void a(boolean pause);

    // 查询某月有录像的日子
    void a(int year, int month);

    // 一天的录像片段
    List<TimePieceBean> a(String dayKey);

    // 查询一天的录像
    void a(String day, boolean load);

    // 开始录制
    void a(String folder, String fileName);

    void a(ICameraP2P.PLAYMODE playMode);

    // 播放片段
    void a(TimePieceBean timePiece);

    // 切换静音
    void b(ICameraP2P.PLAYMODE playMode);

    // 从片段开头播放
    void b(TimePieceBean piece);

    // 截图
    void b(String fileName);

    void onDestroy();
}
