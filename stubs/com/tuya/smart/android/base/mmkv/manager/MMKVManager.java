// Stand-in for the vendor SDK's MMKV wrapper: a named key/value store kept in SharedPreferences.
package com.tuya.smart.android.base.mmkv.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKVManager {

    private final SharedPreferences mPrefs;

    // multiProcess is accepted for the vendor's signature; SharedPreferences here are per process.
    public MMKVManager(Context context, String name, boolean multiProcess) {
        mPrefs = context.getSharedPreferences("mmkv_" + name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
