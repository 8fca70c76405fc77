// Stand-in for the vendor SDK's plugin registry: no vendor plugins are installed here, so no service is found.
package com.tuya.sdk.core;

public final class PluginManager {

    private PluginManager() {
    }

    // The plugin implementing this service interface, or null when none is installed.
    public static <T> T service(Class<T> type) {
        return null;
    }
}
