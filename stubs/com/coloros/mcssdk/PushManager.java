// Stand-in for the Oppo (ColorOS) push SDK's PushManager: no Oppo push service can be reached, so the phone is reported as unsupported and registration fails (code -1); callbacks on the main looper.
package com.coloros.mcssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.coloros.mcssdk.callback.PushCallback;

public class PushManager {
    private static final String TAG = "OppoPushManager";
    private static PushManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PushCallback callback;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, final PushCallback callback) {
        this.callback = callback;
        Log.w(TAG, "register: the Oppo push service cannot be reached");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRegister(-1, "Oppo push service is not reachable");
                }
            }
        });
    }

    public void unRegister() {
        final PushCallback cb = callback;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onUnRegister(-1);
                }
            }
        });
    }
}
