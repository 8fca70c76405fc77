package unnamed;

import com.tuya.smart.jsbridge.base.component.INativeComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页容器的本地组件：网页、导航栏、白名单
 */
public class NativeComponentProvider {

    public List<INativeComponent> getComponents() {
        List<INativeComponent> components = new ArrayList<>();
        components.add(new WebViewComponent());
        components.add(new NavigatorComponent());
        components.add(new WhiteListComponent());
        return components;
    }
}
