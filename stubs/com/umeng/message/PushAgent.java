// Stand-in for Umeng's push agent: no Umeng push service can be reached, so registration fails and no token or alias is ever set; callbacks on the main looper.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PushAgent {
    public static boolean DEBUG = false;

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Class<?> pushIntentServiceClass;
    private boolean pushCheck = true;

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
        return "";
    }

    public void register(final IUmengRegisterCallback callback) {
        Log.w(TAG, "register: the Umeng push service cannot be reached");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure("-1", "Umeng push service is not reachable");
                }
            }
        });
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        answerNotRegistered("setAlias " + type + ":" + alias, callback);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        answerNotRegistered("deleteAlias " + type + ":" + alias, callback);
    }

    private void answerNotRegistered(String what, final UTrack.ICallBack callback) {
        Log.w(TAG, what + ": not registered with Umeng push");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onMessage(false, "not registered with Umeng push");
                }
            }
        });
    }
}
