package com.tuya.smart.deviceconfig.result.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import unnamed.BaseActivity;

/**
 * 配网帮助网页：打开 "Uri" 给的地址
 */
public class ConfigDeviceWebViewActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String title = getIntent().getStringExtra("Title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("Uri");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
