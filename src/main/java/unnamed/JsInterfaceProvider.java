package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页容器的 JS Bridge 接口
 */
public class JsInterfaceProvider {

    public List<JsBridgeModule> getInterfaces(HybridActivityContext context) {
        List<JsBridgeModule> modules = new ArrayList<>();
        modules.add(new NavigatorJsModule(context));
        return modules;
    }
}
