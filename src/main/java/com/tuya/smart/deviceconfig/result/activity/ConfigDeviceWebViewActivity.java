package com.tuya.smart.deviceconfig.result.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tuya.smart.deviceconfig.base.view.IConfigDeviceWebViewView;
import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

import unnamed.BaseActivity;
import unnamed.WebViewConfigPresenter;

/**
 * 配网帮助网页：打开 "Uri" 给的地址
 */
public class ConfigDeviceWebViewActivity extends BaseActivity implements IConfigDeviceWebViewView {

    protected WebView webView;
    private WebViewConfigPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new TuyaWebView(this);
        setContentView(webView);
        // 页面经 TYSmartConfig 切换配网方式
        presenter = new WebViewConfigPresenter(this, this);
        String title = getIntent().getStringExtra("Title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("Uri");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public TuyaWebView l_() {
        return (TuyaWebView) webView;
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
