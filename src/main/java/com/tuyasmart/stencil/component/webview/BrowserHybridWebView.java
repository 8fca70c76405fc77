package com.tuyasmart.stencil.component.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

/**
 * 面板与通用网页页用的混合网页控件
 */
public class BrowserHybridWebView extends TuyaWebView {

    public BrowserHybridWebView(Context context) {
        super(context);
    }

    public BrowserHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
