package com.tuya.smart.ipc.camera.doorbellpanel.view;

/**
 * 门铃控制栏视图
 */
public interface IControlBoardView {

    void updateControlBoard();

    // 静音按钮
    void loadControlBoard(String devId);

    // 设置按钮
    void reloadControlBoard(String devId);
}
