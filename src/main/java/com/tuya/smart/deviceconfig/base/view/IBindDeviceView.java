package com.tuya.smart.deviceconfig.base.view;

/**
 * 配网绑定页：找到设备、绑定成功、设备初始化三步的显示
 */
public interface IBindDeviceView {

    /** 开始配网，显示进度 */
    void startProgress();

    /** 找到设备 */
    void showDeviceFound(String devId);

    /** 设备已绑定到云端 */
    void showBindSuccess();

    /** 设备初始化完成 */
    void onDeviceInit();

    /** 配网完成 */
    void showSuccessView();
}
