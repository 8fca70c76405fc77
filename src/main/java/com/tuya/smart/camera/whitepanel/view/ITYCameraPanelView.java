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
    boolean isControlBarShown();

    // 横屏时显示或隐藏控制栏
    void showControlBar(boolean show);

    // 清晰度
    void updateClarity(int clarity);

    // 状态与提示文字（0 加载中，1 播放中）
    void showStatusTip(int state, String tip);

    // 提示文字与按钮（-1 表示没有）
    void showTipWithButton(int tipRes, int buttonRes);

    // 静音状态（直播或回放）
    void updateMuteState(int mute, boolean live);

    // 选中的日期
    void showSelectedDate(int year, int month, int day);

    // 标题：设备名或回放的年月
    void setPanelTitle(String title);

    // 录像开始
    void showRecordStarted(ICameraP2P.PLAYMODE playMode);

    // 有录像的日子
    void showRecordDays(Map<String, List<String>> dayRecords);

    // 一天的录像段与当前播放位置（毫秒）
    void showTimePieces(List<TimePieceBean> timePieces, long playTime);

    // 有新固件
    void showFirmwareUpgrade(String version, UpgradeInfoBean upgradeInfo);

    // 录像结束
    void showRecordStopped();

    // 回放结束
    void onPlaybackFinished(int tipRes);

    // 对讲状态
    void updateTalkState(boolean talking);

    // Wi-Fi 信号
    void showWifiSignal(String signal);

    // 连接或播放失败
    void showConnectFailed(int tipRes);

    // 录像时长
    void showRecordTime(String time);

    // 横竖屏
    void updateScreenOrientation(boolean portrait);

    // 回放播放或暂停
    void updatePlaybackState(boolean playing);

    // 温度
    void showTemperature(String temperature);

    // 画面已出
    void onVideoStreamReady();

    // 湿度
    void showHumidity(String humidity);

    // 回到直播
    void onBackToLive();

    // 设备离线
    void showDeviceOffline();

    // 设备休眠
    void showDeviceSleep();

    void hideLoading();

    // 控制栏用的回放日历
    CalendarManager getCalendarManager();

    // 控制栏的日历按钮：显示选中的日子
    void showSelectedDay();

    // 控制栏的方向按钮：显示云台
    void togglePtz();

    void showLoading();

    void showToast(int resId);
}
