package com.tuya.smart.ipc.panelmore.model;

/**
 * 移动侦测区域（画面切图）页的 model
 */
public interface IScreenNapShotModel extends IPanelMoreModel {

    String getDevId();

    // 读取已保存的区域
    void loadScreenArea();

    // 记下画出的区域（像素）
    void setScreenArea(int startX, int startY, int endX, int endY);

    // 保存区域到设备
    void saveScreenArea();
}
