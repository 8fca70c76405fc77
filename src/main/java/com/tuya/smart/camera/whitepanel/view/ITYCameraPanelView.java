package com.tuya.smart.camera.whitepanel.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;

import java.util.List;
import java.util.Map;

/**
 * 摄像头直播与 SD 卡回放面板（camera_panel_2）的视图
 */
public interface ITYCameraPanelView {

    // 横屏时控制栏是否显示
    boolean a();

    // 横屏时显示或隐藏控制栏
    void a(boolean show);

    // 清晰度
    void a(int clarity);

    // 状态与提示文字（0 加载中，1 播放中）
    void a(int state, String tip);

    // 提示文字与按钮（-1 表示没有）
    void a(int tipRes, int buttonRes);

    // 静音状态（直播或回放）
    void a(int mute, boolean live);

    // 选中的日期
    void a(int year, int month, int day);

    // 标题：设备名或回放的年月
    void a(String title);

    // 录像开始
    void a(ICameraP2P.PLAYMODE playMode);

    // 有录像的日子
    void a(Map<String, List<String>> dayRecords);

    // 一天的录像段与当前播放位置（毫秒）
    void a(List<TimePieceBean> timePieces, long playTime);

    // 有新固件
    void a(String version, UpgradeInfoBean upgradeInfo);

    // 录像结束
    void b();

    // 回放结束
    void b(int tipRes);

    // 对讲状态
    void b(boolean talking);

    // Wi-Fi 信号
    void b(String signal);

    // 连接或播放失败
    void c(int tipRes);

    // 录像时长
    void c(String time);

    // 横竖屏
    void c(boolean portrait);

    // 回放播放或暂停
    void d(boolean playing);

    // 温度
    void d(String temperature);

    // 画面已出
    void e();

    // 湿度
    void e(String humidity);

    // 回到直播
    void g();

    // 设备离线
    void h();

    // 设备休眠
    void i();

    void hideLoading();

    // 控制栏用的回放日历
    CalendarManager c();

    // 控制栏的日历按钮：显示选中的日子
    void d();

    // 控制栏的方向按钮：显示云台
    void j();

    void showLoading();

    void showToast(int resId);
}
