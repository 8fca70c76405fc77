// Stand-in for the vendor SDK's device plugin interface (looked up through PluginManager; none is installed here).
package com.tuya.smart.interior.api;

public interface ITuyaDevicePlugin {
    ITuyaDevListCacheManager getDevListCacheManager();
}
