/*
 * Web proxy that stores only the context on initialize and passes every command to BaseWebProxy
 * unchanged.
 */
package unnamed;

import android.content.Context;

import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

public class DefaultWebProxy extends BaseWebProxy {

    @Override
    public void initialize(Context context, TuyaWebView top, Object[] params) {
        this.context = context;
    }

    @Override
    public void dispatchCommand(String command, JsEventSender sender) {
        super.dispatchCommand(command, sender);
    }
}
