// Stand-in for Umeng/agoo's Xiaomi push channel: MiPush cannot be reached here, so registration is only logged.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.w("MiPushRegistar", "Xiaomi push channel (app " + appId + ") is not available here; not registered");
    }
}
