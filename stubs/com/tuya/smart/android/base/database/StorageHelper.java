// Stand-in for the vendor SDK's StorageHelper: app-wide key/value settings kept in SharedPreferences.
package com.tuya.smart.android.base.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.android.base.TuyaSmartSdk;

public final class StorageHelper {

    private static final String NAME = "tuya_storage";

    private StorageHelper() {
    }

    private static SharedPreferences prefs() {
        return TuyaSmartSdk.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValue(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void setBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getIntValue(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setIntValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getStringValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
