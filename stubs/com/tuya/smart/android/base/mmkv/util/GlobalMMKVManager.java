// Stand-in for the vendor SDK's global MMKV store: one app-wide MMKVManager.
package com.tuya.smart.android.base.mmkv.util;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.mmkv.manager.MMKVManager;

public final class GlobalMMKVManager {

    private static volatile MMKVManager sManager;

    private GlobalMMKVManager() {
    }

    public static MMKVManager getMMKVManager() {
        if (sManager == null) {
            synchronized (GlobalMMKVManager.class) {
                if (sManager == null) {
                    sManager = new MMKVManager(TuyaSmartSdk.getApplication(), "tuya_global", true);
                }
            }
        }
        return sManager;
    }
}
