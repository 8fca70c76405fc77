// Stand-in for the vendor's native security library (libjnimain): that library is not available here, so no native
// command runs and no key or encryption is given out; every call answers null.
package com.tuya.smart.security.jni;

import android.content.Context;
import android.util.Log;

public final class SecureNativeApi {
    private static final String TAG = "SecureNativeApi";

    private SecureNativeApi() {
    }

    public static Object doCommandNative(Context context, int command, byte[] first, byte[] second, boolean flag1, boolean flag2) {
        Log.w(TAG, "doCommandNative " + command + ": the native security library is not available");
        return null;
    }

    public static byte[] encryptPostData(String content, byte[] data) {
        Log.w(TAG, "encryptPostData: the native security library is not available");
        return null;
    }

    public static byte[] getEncryptoKey(String key, String content) {
        Log.w(TAG, "getEncryptoKey: the native security library is not available");
        return null;
    }

    public static String getChKey(Context context, byte[] params) {
        Log.w(TAG, "getChKey: the native security library is not available");
        return null;
    }
}
