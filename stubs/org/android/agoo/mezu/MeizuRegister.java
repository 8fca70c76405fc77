// Stand-in for Umeng/agoo's Meizu push channel: Meizu push cannot be reached here, so registration is only logged.
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public final class MeizuRegister {
    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.w("MeizuRegister", "Meizu push channel (app " + appId + ") is not available here; not registered");
    }
}
