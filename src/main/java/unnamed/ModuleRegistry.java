package unnamed;

import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * JS 插件登记处：名字 -> 插件类与其参数；页面第一次调用时创建插件
 */
public class ModuleRegistry {

    private static final Map<String, Class<? extends BaseWebPlugin>> classes = new HashMap<>();
    private static final Map<String, Object[]> params = new HashMap<>();
    private static final Map<String, BaseWebPlugin> plugins = new HashMap<>();

    public static void register(String name, Class<? extends BaseWebPlugin> pluginClass, Object... pluginParams) {
        unregister(name);
        classes.put(name, pluginClass);
        params.put(name, pluginParams);
    }

    public static void unregister(String name) {
        classes.remove(name);
        params.remove(name);
        BaseWebPlugin plugin = plugins.remove(name);
        if (plugin != null) {
            plugin.release();
        }
    }

    /**
     * 交给插件处理，没有该插件或插件不认这个动作时返回 false
     */
    public static boolean dispatch(TuyaWebView webView, String name, String action, String message, WebCallback callback) {
        BaseWebPlugin plugin = plugins.get(name);
        if (plugin == null) {
            Class<? extends BaseWebPlugin> pluginClass = classes.get(name);
            if (pluginClass == null) {
                return false;
            }
            try {
                plugin = pluginClass.newInstance();
            } catch (Exception e) {
                AppLog.warn("ModuleRegistry", "create " + name + " failed: " + e);
                return false;
            }
            plugin.initialize(webView.getContext(), webView, params.get(name));
            plugins.put(name, plugin);
        }
        return plugin.execute(action, message, callback);
    }
}
