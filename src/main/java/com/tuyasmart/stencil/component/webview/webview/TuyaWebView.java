package com.tuyasmart.stencil.component.webview.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.JsEventSender;
import unnamed.ModuleRegistry;

/**
 * 带 JS 桥的网页控件：页面通过 window.TuyaNative.call(模块, 动作, 参数, 回调id) 调用注册的插件，
 * 结果和事件经 TuyaJSBridge.onCallback / fireEvent 回到页面
 */
public class TuyaWebView extends WebView {

    private JsEventSender callBackContext;

    public TuyaWebView(Context context) {
        super(context);
        init();
    }

    public TuyaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new JsBridge(), "TuyaNative");
        callBackContext = new JsEventSender(this);
    }

    public JsEventSender getCallBackContext() {
        return callBackContext;
    }

    /**
     * 在主线程执行一段 JS
     */
    public void runJs(final String js) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(js, null);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(js, null);
                }
            });
        }
    }

    /**
     * 页面侧的桥
     */
    public class JsBridge {

        @JavascriptInterface
        public void call(final String module, final String action, final String params, final String callbackId) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    JsEventSender sender = new JsEventSender(TuyaWebView.this, callbackId);
                    if (!ModuleRegistry.dispatch(TuyaWebView.this, module, action, params, sender)) {
                        sender.error("no handler for " + module + "." + action);
                    }
                }
            });
        }
    }
}
