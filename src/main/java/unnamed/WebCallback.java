package unnamed;

import android.text.TextUtils;

import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

import org.json.JSONObject;

/**
 * 一次 JS 调用的回调：把结果交回页面的 TuyaJSBridge.onCallback(id, 成功, 数据)
 */
public class WebCallback {

    protected final TuyaWebView webView;
    protected final String callbackId;

    public WebCallback(TuyaWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void success() {
        success(new JsResponse());
    }

    public void success(JsResponse response) {
        callback(true, response);
    }

    public void error(JsResponse response) {
        callback(false, response);
    }

    public void error(String message) {
        callback(false, new JsResponse(message));
    }

    /**
     * 向页面发事件
     */
    public void sendEvent(String event, String data) {
        if (webView == null) {
            return;
        }
        String json = TextUtils.isEmpty(data) ? "{}" : data;
        webView.runJs("window.TuyaJSBridge && TuyaJSBridge.fireEvent(" + JSONObject.quote(event) + "," + json + ")");
    }

    private void callback(boolean success, JsResponse response) {
        // 没有回调 id（原生主动调用）时不回页面
        if (webView == null || TextUtils.isEmpty(callbackId)) {
            return;
        }
        webView.runJs("window.TuyaJSBridge && TuyaJSBridge.onCallback(" + JSONObject.quote(callbackId) + "," + success + "," + response.toJson() + ")");
    }
}
