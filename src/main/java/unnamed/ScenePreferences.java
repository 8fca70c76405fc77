package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;

/**
 * 场景模块的本地设置
 */
public class ScenePreferences {

    public static long getLong(String key) {
        String value = PreferencesUtil.getString(key);
        if (value == null || value.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static void set(String key, long value) {
        PreferencesUtil.set(key, String.valueOf(value));
    }
}
