package com.tuya.smart.jsbridge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 带 dsbridge 的网页控件：页面用 window._dsbridge.call("命名空间.方法", "{data:.., _dscbstub:回调名}") 调用
 * 注册的 JS 对象上 (Object, CompletionHandler) 形式的方法，结果经回调名对应的 JS 函数回到页面
 */
public class TuyaWebview extends WebView {

    private final Map<String, Object> jsObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int pageGeneration;

    public TuyaWebview(Context context) {
        super(context);
        init();
    }

    public TuyaWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageGeneration++;
                super.onPageStarted(view, url, favicon);
            }
        });
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /**
     * 添加 JS 对象（dsbridge 的 addJavascriptObject）
     *
     * @param object    JS 对象
     * @param namespace 命名空间
     */
    public void addJavascriptObject(Object object, String namespace) {
        jsObjects.put(namespace == null ? "" : namespace, object);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        jsObjects.remove(name);
        super.removeJavascriptInterface(name);
    }

    /**
     * 页面侧的桥
     */
    public class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = jsObjects.get(namespace);
            JSONObject args = JSON.parseObject(argStr == null ? "{}" : argStr);
            String cb = args == null ? null : args.getString("_dscbstub");
            final String callback = cb != null && cb.matches("[A-Za-z_$][A-Za-z0-9_$]*") ? cb : null;
            final int generation = pageGeneration;
            Object data = args == null ? null : args.get("data");
            if (target == null) {
                return "{\"code\":-1,\"data\":\"no namespace " + namespace + "\"}";
            }
            try {
                Method method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                method.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(retValue, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(value, false);
                    }

                    private void answer(Object value, boolean complete) {
                        if (callback == null) {
                            return;
                        }
                        String json = JSON.toJSONString(value);
                        final String js = "try{" + callback + "(" + json + ");" + (complete ? "delete window." + callback + ";" : "")
                                + "}catch(e){}";
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation == pageGeneration) {
                                    evaluateJavascript(js, null);
                                }
                            }
                        });
                    }
                });
                return "{\"code\":0}";
            } catch (NoSuchMethodException e) {
                return "{\"code\":-1,\"data\":\"no method " + methodName + "\"}";
            } catch (Exception e) {
                return "{\"code\":-1,\"data\":\"" + e + "\"}";
            }
        }
    }
}
