package com.tuya.smart.panel.base.model;

/**
 * 面板“更多”页的菜单数据
 */
public interface IThirdControlPanelMore {

    void onDestroy();
}
