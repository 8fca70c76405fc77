// Stand-in for the vendor's Tangram remote-config: no config is delivered here, so every lookup gives its default.
package com.tuya.smart.android.tangram.api;

public final class TuyaConfig {

    private TuyaConfig() {
    }

    public static ConfigPath path(String path) {
        return new ConfigPath(path);
    }
}
