/*
 * Thin lookups over ViewFactory; getViewByClass uses the fully qualified class name as the key, so
 * config entries must be keyed the same way.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.tuya.smart.uikit.BaseView;

public class ViewUtils {
    public static <T extends BaseView> T getViewByName(@NonNull String name) {
        return ViewFactory.createView(name);
    }

    public static <T extends BaseView> T getViewByClass(@NonNull Class iInterface) {
        return getViewByName(iInterface.getName());
    }
}
