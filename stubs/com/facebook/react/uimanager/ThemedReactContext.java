// Stand-in for React Native's ThemedReactContext: an activity-themed ReactContext that shares the app context's bridge and host.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {

    private final ReactApplicationContext mReactApplicationContext;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base);
        mReactApplicationContext = reactApplicationContext;
    }

    @Override
    public CatalystInstance getCatalystInstance() {
        return mReactApplicationContext.getCatalystInstance();
    }

    @Override
    public boolean hasActiveCatalystInstance() {
        return mReactApplicationContext.hasActiveCatalystInstance();
    }

    @Override
    public Activity getCurrentActivity() {
        return mReactApplicationContext.getCurrentActivity();
    }

    @Override
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mReactApplicationContext.addLifecycleEventListener(listener);
    }

    @Override
    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mReactApplicationContext.removeLifecycleEventListener(listener);
    }

    @Override
    public void addActivityEventListener(ActivityEventListener listener) {
        mReactApplicationContext.addActivityEventListener(listener);
    }

    @Override
    public void removeActivityEventListener(ActivityEventListener listener) {
        mReactApplicationContext.removeActivityEventListener(listener);
    }

    @Override
    public void runOnUiQueueThread(Runnable runnable) {
        mReactApplicationContext.runOnUiQueueThread(runnable);
    }

    @Override
    public void runOnJSQueueThread(Runnable runnable) {
        mReactApplicationContext.runOnJSQueueThread(runnable);
    }
}
