// Stand-in for the vendor SDK's logger: writes through android.util.Log.
package com.tuya.smart.android.common.utils;

import android.util.Log;

public final class L {

    private L() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    // The vendor writes these to a local log file as well; here they go to the info log.
    public static void logInLocal(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
