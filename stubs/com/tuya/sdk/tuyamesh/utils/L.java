// Stand-in for the vendor mesh SDK's logger: writes through android.util.Log.
package com.tuya.sdk.tuyamesh.utils;

import android.util.Log;

public final class L {

    private L() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
