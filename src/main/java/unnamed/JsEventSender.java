package unnamed;

import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

/**
 * 插件用的回调，也可直接向页面发事件
 */
public class JsEventSender extends WebCallback {

    public JsEventSender(TuyaWebView webView) {
        super(webView, null);
    }

    public JsEventSender(TuyaWebView webView, String callbackId) {
        super(webView, callbackId);
    }

    public static void send(TuyaWebView webView, String event, String data) {
        if (webView != null) {
            webView.getCallBackContext().sendEvent(event, data);
        }
    }
}
