// Stand-in for Umeng's push agent: registration mints a device token on this device (no Umeng server is reached), an alias is
// kept while registered; callbacks on the main looper.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    public static boolean DEBUG = false;

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Class<?> pushIntentServiceClass;
    private boolean pushCheck = true;
    private String deviceToken = "";
    private String alias;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public void setPushCheck(boolean check) {
        pushCheck = check;
    }

    public String getRegistrationId() {
        return deviceToken;
    }

    public void register(final IUmengRegisterCallback callback) {
        if (deviceToken.length() == 0) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        final String token = deviceToken;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean registered = deviceToken.length() > 0;
        if (registered) {
            this.alias = type + ":" + alias;
        }
        answer(registered, "setAlias " + type + ":" + alias, callback);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean found = (type + ":" + alias).equals(this.alias);
        if (found) {
            this.alias = null;
        }
        answer(found, "deleteAlias " + type + ":" + alias, callback);
    }

    private void answer(final boolean success, String what, final UTrack.ICallBack callback) {
        final String message = success ? what : what + ": not registered with Umeng push";
        Log.d(TAG, message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onMessage(success, message);
                }
            }
        });
    }
}
