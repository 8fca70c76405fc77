// Stand-in for React Native's ReactInstanceManager: builds the ReactContext with the packages' native modules
// and follows the host activity; no JS engine runs, so the bundle is never executed.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    private static final String TAG = "ReactInstanceManager";

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final String mJSBundle;
    private final boolean mUseDeveloperSupport;
    private final NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;
    private final List<ReactInstanceEventListener> mReactInstanceEventListeners = new CopyOnWriteArrayList<>();
    private final List<ViewManager> mViewManagers = new ArrayList<>();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private LifecycleState mLifecycleState;
    private volatile ReactContext mCurrentReactContext;
    private volatile boolean mHasStartedCreatingInitialContext;
    private WeakReference<Activity> mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

    ReactInstanceManager(Application application, List<ReactPackage> packages, String jsBundle,
                         boolean useDeveloperSupport, LifecycleState initialLifecycleState,
                         NativeModuleCallExceptionHandler exceptionHandler) {
        mApplication = application;
        mPackages = new ArrayList<>(packages);
        mJSBundle = jsBundle;
        mUseDeveloperSupport = useDeveloperSupport;
        mLifecycleState = initialLifecycleState;
        mNativeModuleCallExceptionHandler = exceptionHandler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.remove(listener);
    }

    public void createReactContextInBackground() {
        if (mHasStartedCreatingInitialContext) {
            return;
        }
        mHasStartedCreatingInitialContext = true;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                setupReactContext(createReactContext());
            }
        });
    }

    private ReactApplicationContext createReactContext() {
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        context.setNativeModuleCallExceptionHandler(mNativeModuleCallExceptionHandler);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            try {
                modules.addAll(reactPackage.createNativeModules(context));
                mViewManagers.addAll(reactPackage.createViewManagers(context));
            } catch (RuntimeException e) {
                Log.e(TAG, "package " + reactPackage.getClass().getName() + " failed", e);
            }
        }
        context.initializeWithInstance(new CatalystInstanceImpl(modules));
        for (NativeModule module : modules) {
            try {
                module.initialize();
            } catch (RuntimeException e) {
                context.handleException(e);
            }
        }
        Log.d(TAG, "context ready with " + modules.size() + " native modules and " + mViewManagers.size()
                + " view managers; no JS engine, bundle not run: " + mJSBundle
                + (mUseDeveloperSupport ? " (developer support requested)" : ""));
        return context;
    }

    private void setupReactContext(ReactContext context) {
        mCurrentReactContext = context;
        moveReactContextToCurrentLifecycleState();
        for (ReactInstanceEventListener listener : mReactInstanceEventListeners) {
            listener.onReactContextInitialized(context);
        }
    }

    public void moveReactContextToCurrentLifecycleState() {
        ReactContext context = mCurrentReactContext;
        Activity activity = getCurrentActivity();
        if (context == null || activity == null) {
            return;
        }
        if (mLifecycleState == LifecycleState.RESUMED) {
            context.onHostResume(activity);
        } else {
            context.onHostCreate(activity);
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        mCurrentActivity = new WeakReference<>(activity);
        mLifecycleState = LifecycleState.RESUMED;
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (activity != getCurrentActivity()) {
            return;
        }
        mDefaultBackButtonImpl = null;
        mLifecycleState = LifecycleState.BEFORE_RESUME;
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity != getCurrentActivity()) {
            return;
        }
        mLifecycleState = LifecycleState.BEFORE_CREATE;
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    public void onBackPressed() {
        // No JS handles hardwareBackPress here, so the activity's own back handling runs.
        DefaultHardwareBackBtnHandler handler = mDefaultBackButtonImpl;
        if (handler != null) {
            handler.invokeDefaultOnBackPressed();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        ReactContext context = mCurrentReactContext;
        Activity activity = getCurrentActivity();
        if (context != null && activity != null) {
            context.onNewIntent(activity, intent);
        }
    }

    public void destroy() {
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            if (mLifecycleState == LifecycleState.RESUMED) {
                context.onHostPause();
            }
            if (mLifecycleState == LifecycleState.RESUMED || mLifecycleState == LifecycleState.BEFORE_RESUME) {
                context.onHostDestroy();
            }
            context.destroy();
        }
        mCurrentReactContext = null;
        mHasStartedCreatingInitialContext = false;
        mViewManagers.clear();
        mCurrentActivity = null;
        mLifecycleState = LifecycleState.BEFORE_CREATE;
    }

    private Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }
}
