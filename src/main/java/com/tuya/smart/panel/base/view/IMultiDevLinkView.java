package com.tuya.smart.panel.base.view;

/**
 * 多控页：切到某一路开关
 */
public interface IMultiDevLinkView {

    void showSwitchPage(int position);
}
