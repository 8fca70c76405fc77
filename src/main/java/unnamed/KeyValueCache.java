/*
 * Offers string get and put on one named MMKV store through MMKVManager.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.mmkv.manager.MMKVManager;

public class KeyValueCache {
    private MMKVManager mmkvManager;

    /**
     * Each instance builds its own manager for the given store name.
     */
    public KeyValueCache(Context context, String mmapName) {
        mmkvManager = new MMKVManager(context, mmapName, false);
    }

    public void putString(String key, String value) {
        mmkvManager.putString(key, value);
    }

    public String getString(String key, String defaultValue) {
        return mmkvManager.getString(key, defaultValue);
    }
}
