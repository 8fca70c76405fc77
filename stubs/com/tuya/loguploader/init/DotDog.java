// Stand-in for the vendor's log uploader: no log server can be reached; it keeps which user the logs belong to.
package com.tuya.loguploader.init;

import android.content.Context;
import android.util.Log;

public final class DotDog {
    private static String userId;

    private DotDog() {
    }

    public static void login(Context context, String userJson, String uid) {
        userId = uid;
        Log.d("DotDog", "logs now belong to " + uid);
    }

    public static void logout(Context context) {
        Log.d("DotDog", "logs no longer belong to " + userId);
        userId = null;
    }
}
