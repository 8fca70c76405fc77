// Stand-in for Umeng's common SDK configuration: keeps the app key, channel and device type it is given.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static String pushSecret;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int type, String secret) {
        appKey = key;
        channel = channelName;
        deviceType = type;
        pushSecret = secret;
        if (logEnabled) {
            Log.i("UMConfigure", "init appKey=" + key + " channel=" + channelName + " deviceType=" + type);
        }
    }
}
