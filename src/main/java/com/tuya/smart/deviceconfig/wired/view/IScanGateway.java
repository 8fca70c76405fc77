package com.tuya.smart.deviceconfig.wired.view;

/**
 * 局域网搜索网关页：提示、页面是否在前台、关闭页面
 */
public interface IScanGateway {
    void showToast(String msg);

    boolean isPageVisible();

    void finishActivity();
}
