package unnamed;

/**
 * 以 JsEventSender 回调的插件
 */
public abstract class WebProxy extends BaseWebPlugin {

    @Override
    public boolean execute(String action, String params, WebCallback callback) {
        JsEventSender sender = callback instanceof JsEventSender ? (JsEventSender) callback : new JsEventSender(webView);
        return dispatch(action, params, sender);
    }

    public abstract boolean dispatch(String name, String parameter, JsEventSender sender);
}
