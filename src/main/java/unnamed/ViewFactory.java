/*
 * Turns an interface name into a view: the loader maps the name to a class name, which is loaded
 * and instantiated through its no-argument constructor. Unknown names and any loading or
 * construction failure are logged and yield null.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.uikit.BaseView;

public class ViewFactory {
    public static <T extends BaseView> T createView(String name) {
        String className = ViewConfigLoader.getInstance().getConfig(name);
        if (TextUtils.isEmpty(className)) {
            AppLog.warn("UiKitViewFactory", "getViewByInterface name not found: " + name);
            return null;
        } else {
            try {
                return (T) ClassLoaderProvider.getInstance().loadClass(className).newInstance();
            } catch (Throwable e) {
                AppLog.error("UiKitViewFactory", "getViewByInterface error", e);
                return null;
            }
        }
    }
}
