package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.mmkv.manager.MMKVManager;

/**
 * 基于MMKV的字符串键值存储
 */
public class MmkvStore {
    /**
     * Each instance is bound to the file name given at construction.
     */
    private MMKVManager store;

    /**
     * Instantiates a new Mmkv store.
     *
     * @param context the context
     * @param file    the file
     */
    public MmkvStore(Context context, String file) {
        store = new MMKVManager(context, file, true);
    }

    /**
     * Put.
     *
     * @param key   the key
     * @param value the value
     */
    public void put(String key, String value) {
        store.putString(key, value);
    }

    /**
     * Get string.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @return the string
     */
    public String get(String key, String defaultValue) {
        // defaultValue is returned when the key is absent.
        return store.getString(key, defaultValue);
    }
}
