// Stand-in for Umeng/agoo's Huawei push channel: HMS push cannot be reached here, so registration is only logged.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        Log.w("HuaWeiRegister", "Huawei push channel is not available here; not registered");
    }
}
