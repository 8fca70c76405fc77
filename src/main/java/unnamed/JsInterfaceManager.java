package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JS Bridge 接口管理：注册时加到当前网页上
 */
public class JsInterfaceManager {

    private final HybridActivityContext context;
    private final Map<String, JsBridgeModule> modules = new LinkedHashMap<>();

    public JsInterfaceManager(HybridActivityContext context) {
        this.context = context;
    }

    public void register(JsBridgeModule module) {
        modules.put(module.getName(), module);
        if (context.getPage() != null) {
            context.getPage().addJsInterface(module);
        }
    }
}
