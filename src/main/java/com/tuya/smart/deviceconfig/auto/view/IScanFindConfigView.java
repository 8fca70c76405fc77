package com.tuya.smart.deviceconfig.auto.view;

/**
 * 搜到的设备列表页
 */
public interface IScanFindConfigView {

    void hideLoading();
}
