package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;

/**
 * 本地缓存的键值（全局 SharedPreferences）
 */
public class CacheUtils extends PreferencesUtil {

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
}
