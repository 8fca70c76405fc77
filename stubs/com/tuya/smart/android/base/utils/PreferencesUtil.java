// Stand-in for the vendor SDK's PreferencesUtil: global preferences kept in SharedPreferences.
package com.tuya.smart.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.android.base.TuyaSmartSdk;

public class PreferencesUtil {

    private static final String NAME = "tuya_preferences";

    protected PreferencesUtil() {
    }

    private static SharedPreferences prefs() {
        return TuyaSmartSdk.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void set(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    // Name of the preferences file shared by everything of one app id.
    public static String getGlobalPrefrencesKey(String appId) {
        return "tuya_global_" + (appId == null ? "" : appId);
    }
}
