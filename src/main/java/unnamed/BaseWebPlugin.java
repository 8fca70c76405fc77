package unnamed;

import android.content.Context;

import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

/**
 * JS 插件的基类：由 ModuleRegistry 按名字注册，页面第一次调用时创建并 initialize
 */
public abstract class BaseWebPlugin {

    protected Context context;
    protected TuyaWebView webView;

    public void initialize(Context context, TuyaWebView webView, Object[] params) {
        this.context = context;
        this.webView = webView;
    }

    public abstract boolean execute(String action, String params, WebCallback callback);

    public void release() {
    }
}
