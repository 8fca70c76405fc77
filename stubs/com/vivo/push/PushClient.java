// Stand-in for the Vivo push client: checks the manifest keys for real, but no Vivo push service can be reached, so push actions fail (state 101, not supported).
package com.vivo.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    private static final String TAG = "VivoPushClient";
    private static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void checkManifest() throws VivoPushException {
        Bundle meta;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new VivoPushException("package not found: " + context.getPackageName());
        }
        if (meta == null || meta.get("com.vivo.push.api_key") == null) {
            throw new VivoPushException("com.vivo.push.api_key is not declared in the manifest");
        }
        if (meta.get("com.vivo.push.app_id") == null) {
            throw new VivoPushException("com.vivo.push.app_id is not declared in the manifest");
        }
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        fail("turnOnPush", listener);
    }

    public String getRegId() {
        return null;
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        fail("bindAlias " + alias, listener);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        fail("unBindAlias " + alias, listener);
    }

    private void fail(String what, final IPushActionListener listener) {
        Log.w(TAG, what + ": Vivo push service cannot be reached (initialized=" + initialized + ")");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStateChanged(STATE_NOT_SUPPORTED);
                }
            }
        });
    }
}
