/*
 * Static string, boolean and int accessors over the global MMKV store; each call fetches the
 * shared manager from GlobalMMKVManager again.
 */
package unnamed;

import com.tuya.smart.android.base.mmkv.manager.MMKVManager;
import com.tuya.smart.android.base.mmkv.util.GlobalMMKVManager;
import com.tuya.smart.android.common.utils.L;

public class KeyValueStore2 {
    /**
     * A missing key reads as "", and the boolean and int getters default to false and 0, so an
     * absent key cannot be told apart from those stored values.
     */
    public static String getString2(String key) {
        MMKVManager mmkvManager = getMMKVManager();
        return mmkvManager.getString(key, "");
    }

    public static Boolean getBoolean2(String key) {
        MMKVManager mmkvManager = getMMKVManager();
        return mmkvManager.getBoolean(key, false);
    }

    public static int getInt2(String key) {
        MMKVManager mmkvManager = getMMKVManager();
        return mmkvManager.getInt(key, 0);
    }

    public static void putString2(String key, String value) {
        // Writes the key and value to the debug log before storing.
        L.d("StencilApp", "key: " + key + " b: " + value);
        MMKVManager mmkvManager = getMMKVManager();
        mmkvManager.putString(key, value);
    }

    public static void putBoolean2(String key, boolean value) {
        MMKVManager mmkvManager = getMMKVManager();
        mmkvManager.putBoolean(key, value);
    }

    public static void putInt2(String key, int value) {
        MMKVManager mmkvManager = getMMKVManager();
        mmkvManager.putInt(key, value);
    }

    public static void remove2(String key) {
        MMKVManager mmkvManager = getMMKVManager();
        mmkvManager.remove(key);
    }

    private static MMKVManager getMMKVManager() {
        return GlobalMMKVManager.getMMKVManager();
    }
}
