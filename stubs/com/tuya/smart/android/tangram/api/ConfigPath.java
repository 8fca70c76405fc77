// Stand-in for the vendor's Tangram config node: value lookups under one path, answered with the given defaults.
package com.tuya.smart.android.tangram.api;

public final class ConfigPath {

    private final String path;

    ConfigPath(String path) {
        this.path = path;
    }

    public boolean valueBoolean(String key, boolean defValue) {
        return defValue;
    }

    public long valueLong(String key, long defValue) {
        return defValue;
    }

    @Override
    public String toString() {
        return "ConfigPath(" + path + ")";
    }
}
