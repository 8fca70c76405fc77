// Stand-in for the vendor's Tangram config node: value lookups under one path, from the app's config (see TuyaConfig);
// a value the config does not hold gives the caller's default.
package com.tuya.smart.android.tangram.api;

import com.alibaba.fastjson.JSONObject;

public final class ConfigPath {

    private final String path;
    private final JSONObject values;

    ConfigPath(String path, JSONObject values) {
        this.path = path;
        this.values = values == null ? new JSONObject() : values;
    }

    public boolean valueBoolean(String key, boolean defValue) {
        return values.containsKey(key) ? values.getBooleanValue(key) : defValue;
    }

    public long valueLong(String key, long defValue) {
        return values.containsKey(key) ? values.getLongValue(key) : defValue;
    }

    @Override
    public String toString() {
        return "ConfigPath(" + path + ")";
    }
}
