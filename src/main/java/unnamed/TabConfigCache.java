/*
 * Reads a tab configuration asset as UTF-8 JSON into a TabModule and caches its tab list per file
 * name in a concurrent map. Later calls return the cached list as is, so every caller shares the
 * same TabConfig objects, which AppShellTabConfig mutates. Errors and empty modules yield a new
 * empty list that is not cached, so the next call retries the asset.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONReader;
import com.tuya.smart.appshell.config.TabConfig;
import com.tuya.smart.appshell.model.TabModule;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TabConfigCache {
    private static Map<String, List<TabConfig>> cache = new ConcurrentHashMap<>();

    public static List<TabConfig> loadTabConfigs(Context context, String configFile) {
        List<TabConfig> result = cache.get(configFile);
        if (result != null)
            return result;

        JSONReader reader = null;
        try {
            InputStream inputStream = context.getAssets().open(configFile);
            reader = new JSONReader(new InputStreamReader(inputStream, "utf-8"));
            TabModule module = reader.readObject(TabModule.class);
            if (module != null && module.tabList != null) {
                cache.put(configFile, module.tabList);
                return module.tabList;
            }
        } catch (Exception e) {
            // Any open or parse error is logged, and the method then falls through to the empty
            // result.
            AppLog.error("AppShellConfigLoader", "getTabList error: " + e);
        } finally {
            try {
                // Close failures are ignored so they cannot replace the result being returned.
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e2) {
            }
        }

        return new ArrayList<>();
    }
}
