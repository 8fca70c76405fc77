package unnamed;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;

import java.util.Map;

/**
 * 网页组件：带请求头加载当前页，或加载指定 url
 */
public class WebViewComponent implements INativeComponent {

    @Override
    public Object execute(HybridActivityContext context, int action, Object args) {
        WebPage page = context.getPage();
        if (page == null) {
            return null;
        }
        if (action == R.id.webview_load_header_action) {
            page.loadCurrentUrl((Map<String, String>) args);
        } else if (action == R.id.webview_load_url_action) {
            page.loadUrl2((String) args);
        }
        return null;
    }

    @Override
    public int getId() {
        return R.id.webview_component;
    }
}
