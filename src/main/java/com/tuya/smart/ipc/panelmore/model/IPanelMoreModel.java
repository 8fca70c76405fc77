package com.tuya.smart.ipc.panelmore.model;

/**
 * 设置页 model：页面进入后台/回到前台
 */
public interface IPanelMoreModel {

    boolean isConnect();

    boolean isInitCamera();

    void onPause();

    void onResume();
}
