// Stand-in for the Facebook login manager: no Facebook provider can be reached, so each login fails through the registered callback on the main looper.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FacebookCallback<LoginResult> callback;
    private List<String> permissions = new ArrayList<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
        Log.w("LoginManager", "Facebook login requested with " + this.permissions + ": no Facebook provider here");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<LoginResult> target = callback;
                if (target != null) {
                    target.onError(new FacebookException("Facebook login is not available: the Facebook service cannot be reached"));
                }
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
