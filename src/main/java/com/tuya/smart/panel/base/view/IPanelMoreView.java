package com.tuya.smart.panel.base.view;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/**
 * 面板“更多”页
 */
public interface IPanelMoreView {

    void showMenu(List<MenuBean> menu);

    void finishActivity();

    void showLoading();

    void hideLoading();
}
