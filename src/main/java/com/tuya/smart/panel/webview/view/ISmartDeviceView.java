package com.tuya.smart.panel.webview.view;

import com.tuyasmart.stencil.bean.GWDetailMenuBean;
import com.tuyasmart.stencil.component.webview.BrowserHybridWebView;

import java.util.ArrayList;

/**
 * H5 面板页
 */
public interface ISmartDeviceView {

    String getPanelName();

    BrowserHybridWebView getPanelContext();

    void postMessage(String title);

    void notifyViewState(String text, boolean visible, String action);

    void showMenu(ArrayList<GWDetailMenuBean> menuList);

    void setViewVisible(boolean fullScreen);

    void setThemeColor(int color);
}
