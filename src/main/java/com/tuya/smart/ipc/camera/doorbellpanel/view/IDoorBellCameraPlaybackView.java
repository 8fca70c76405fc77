package com.tuya.smart.ipc.camera.doorbellpanel.view;

import java.util.List;

/**
 * 门铃 SD 卡录像回放页的视图（DoorBellCameraPlaybackPresenter）
 */
public interface IDoorBellCameraPlaybackView {

    // 控制栏是否显示
    boolean isControlBarShown();

    // 声音按钮：1 可点，2 静音时可点
    void showMuteButton(int enableClick);

    // 状态：0 加载中，1 出错；文字
    void showStatusRes(int state, int textRes);

    // 选中的日子
    void showChosenDay(String day);

    // 提示文字
    void showStatusTip(String tip, boolean loading);

    // 一天的录像片段
    void showTimePieces(List pieces);

    // 显示或隐藏控制栏
    void showControlBar(boolean show);

    // 横屏
    void hideTimePieceList();

    // 开始播放：播放器恢复
    void onPlaybackStarted();

    // 一段播放完
    void onPieceFinished();

    // 竖屏
    void showTimePieceListAndControlBar();

    // 回放失败：隐藏播放器
    void clearTimePieces();

    // 片段已显示
    void onTimePiecesShown();
}
