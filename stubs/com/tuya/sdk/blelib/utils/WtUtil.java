// Stand-in for the vendor BLE library's WtUtil: locale-independent string formatting.
package com.tuya.sdk.blelib.utils;

import java.util.Locale;

public final class WtUtil {

    private WtUtil() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
