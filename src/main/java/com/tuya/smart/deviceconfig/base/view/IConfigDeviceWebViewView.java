package com.tuya.smart.deviceconfig.base.view;

import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

/**
 * 配网帮助网页页：l_() 给出页面的网页控件
 */
public interface IConfigDeviceWebViewView {

    TuyaWebView l_();
}
