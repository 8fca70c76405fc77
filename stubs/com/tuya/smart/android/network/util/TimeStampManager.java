// Stand-in for the vendor SDK's TimeStampManager: current time in seconds (no server clock to sync with here).
package com.tuya.smart.android.network.util;

public final class TimeStampManager {

    private static final TimeStampManager INSTANCE = new TimeStampManager();

    private TimeStampManager() {
    }

    public static TimeStampManager instance() {
        return INSTANCE;
    }

    public long getCurrentTimeStamp() {
        return System.currentTimeMillis() / 1000L;
    }
}
