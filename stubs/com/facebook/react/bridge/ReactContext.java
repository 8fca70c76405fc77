// Stand-in for React Native's ReactContext: the Context modules see, with the host activity, listeners and bridge queues.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.bridge.queue.MessageQueueThreadSpec;
import com.facebook.react.bridge.queue.QueueThreadExceptionHandler;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {

    private static final String TAG = "ReactContext";

    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArraySet<>();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private CatalystInstance mCatalystInstance;
    private MessageQueueThread mJSQueueThread;
    private NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;
    private WeakReference<Activity> mCurrentActivity;
    private boolean mResumed;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        if (mCatalystInstance != null) {
            throw new IllegalStateException("ReactContext has been already initialized");
        }
        mCatalystInstance = catalystInstance;
        mJSQueueThread = MessageQueueThreadImpl.create(MessageQueueThreadSpec.newBackgroundThreadSpec("mqt_js"),
                new QueueThreadExceptionHandler() {
                    @Override
                    public void handleException(Exception e) {
                        ReactContext.this.handleException(e);
                    }
                });
    }

    public void setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        mNativeModuleCallExceptionHandler = handler;
    }

    public void handleException(Exception e) {
        if (mNativeModuleCallExceptionHandler != null) {
            mNativeModuleCallExceptionHandler.handleException(e);
        } else {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public CatalystInstance getCatalystInstance() {
        if (mCatalystInstance == null) {
            throw new IllegalStateException("ReactContext has no CatalystInstance yet");
        }
        return mCatalystInstance;
    }

    public boolean hasActiveCatalystInstance() {
        return mCatalystInstance != null && !mCatalystInstance.isDestroyed();
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return getCatalystInstance().getJSModule(jsInterface);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void addLifecycleEventListener(final LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
        if (mResumed && hasActiveCatalystInstance()) {
            runOnUiQueueThread(new Runnable() {
                @Override
                public void run() {
                    if (mLifecycleEventListeners.contains(listener)) {
                        listener.onHostResume();
                    }
                }
            });
        }
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.remove(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.remove(listener);
    }

    public void onHostCreate(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        mResumed = true;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            try {
                listener.onHostResume();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void onHostPause() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            try {
                listener.onHostPause();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void onHostDestroy() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            try {
                listener.onHostDestroy();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
        mCurrentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mActivityEventListeners) {
            try {
                listener.onActivityResult(activity, requestCode, resultCode, data);
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        mCurrentActivity = new WeakReference<>(activity);
        for (ActivityEventListener listener : mActivityEventListeners) {
            try {
                listener.onNewIntent(intent);
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void destroy() {
        if (mCatalystInstance != null) {
            mCatalystInstance.destroy();
        }
        if (mJSQueueThread != null) {
            mJSQueueThread.quitSynchronous();
        }
    }

    public void runOnUiQueueThread(final Runnable runnable) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    handleException(e);
                }
            }
        });
    }

    public void runOnJSQueueThread(Runnable runnable) {
        if (mJSQueueThread == null) {
            Log.w(TAG, "no JS queue yet, running on the UI queue");
            runOnUiQueueThread(runnable);
            return;
        }
        mJSQueueThread.runOnQueue(runnable);
    }
}
