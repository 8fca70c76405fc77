package unnamed;

import android.util.SparseArray;

import com.tuya.smart.jsbridge.base.component.INativeComponent;

/**
 * 本地组件管理：按组件 id 注册，把动作分发给组件
 */
public class NativeComponentManager {

    private final HybridActivityContext context;
    private final SparseArray<INativeComponent> components = new SparseArray<>();

    public NativeComponentManager(HybridActivityContext context) {
        this.context = context;
    }

    public void register(INativeComponent component) {
        components.put(component.getId(), component);
    }

    /**
     * 分发动作
     *
     * @param componentId 组件 id
     * @param action      动作 id
     * @param args        参数
     * @return 组件的结果，没有该组件时为 null
     */
    public Object dispatch(int componentId, int action, Object args) {
        INativeComponent component = components.get(componentId);
        if (component == null) {
            return null;
        }
        return component.execute(context, action, args);
    }
}
