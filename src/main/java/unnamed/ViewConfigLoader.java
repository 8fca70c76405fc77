/*
 * Loads a map from interface names to class names once, from a JSON asset, and answers lookups
 * from it for ViewFactory. Double-checked locking on the volatile field ensures the asset is
 * parsed at most once.
 */
package unnamed;

import com.alibaba.fastjson.JSONReader;
import com.tuya.smart.uikit.internal.ViewConfigBean;

import java.io.InputStream;
import java.io.InputStreamReader;

public class ViewConfigLoader {
    private static volatile ViewConfigLoader instance;
    private static String CONFIG_FILE = "view_suite_config.json";
    private ViewConfigBean config;

    public static ViewConfigLoader getInstance() {
        if (instance == null) {
            synchronized(ViewConfigLoader.class) {
                if (instance == null) {
                    instance = new ViewConfigLoader();
                }
            }
        }

        return instance;
    }

    private ViewConfigLoader() {
        JSONReader reader = null;

        try {
            InputStream inputStream = ServiceLocator.getContext().getAssets().open(CONFIG_FILE);
            reader = new JSONReader(new InputStreamReader(inputStream, "utf-8"));
            // If the asset is missing or malformed, the error is logged and config stays null, so
            // every later getConfig returns null; the singleton is kept and the file is never read
            // again.
            this.config = reader.readObject(ViewConfigBean.class);
        } catch (Exception e) {
            AppLog.error("UiKitConfig", "Parser error", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }

        }

    }

    public String getConfig(String interfaceName) {
        // Returns null for a missing config, a missing map or an unknown name.
        return this.config != null && this.config.configMap != null ? this.config.configMap.get(interfaceName) : null;
    }
}
