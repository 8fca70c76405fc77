package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 网页容器的键值存储
 */
public class H5Preferences {

    private final SharedPreferences preferences;

    public H5Preferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
