// Stand-in for React Native's ReactInstanceManagerBuilder: collects the settings of a ReactInstanceManager.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.RedBoxHandler;
import com.facebook.react.uimanager.UIImplementationProvider;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManagerBuilder {

    private final List<ReactPackage> mPackages = new ArrayList<>();
    private Application mApplication;
    private String mJSBundleFile;
    private String mBundleAssetName;
    private String mJSMainModulePath;
    private boolean mUseDeveloperSupport;
    private LifecycleState mInitialLifecycleState;
    private NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        mJSMainModulePath = jsMainModulePath;
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        mUseDeveloperSupport = useDeveloperSupport;
        return this;
    }

    public ReactInstanceManagerBuilder setRedBoxHandler(RedBoxHandler redBoxHandler) {
        return this;
    }

    public ReactInstanceManagerBuilder setJavaScriptExecutorFactory(JavaScriptExecutorFactory factory) {
        return this;
    }

    public ReactInstanceManagerBuilder setUIImplementationProvider(UIImplementationProvider provider) {
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        mInitialLifecycleState = initialLifecycleState;
        return this;
    }

    public ReactInstanceManagerBuilder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        mNativeModuleCallExceptionHandler = handler;
        return this;
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        mPackages.add(reactPackage);
        return this;
    }

    public ReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile) {
        mJSBundleFile = jsBundleFile;
        mBundleAssetName = null;
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        mBundleAssetName = bundleAssetName;
        mJSBundleFile = null;
        return this;
    }

    public ReactInstanceManager build() {
        if (mApplication == null) {
            throw new IllegalStateException("Application property has not been set with this builder");
        }
        if (mJSBundleFile == null && mBundleAssetName == null && mJSMainModulePath == null) {
            throw new IllegalStateException("JS bundle or main module path must be set");
        }
        String bundle = mJSBundleFile != null ? mJSBundleFile
                : mBundleAssetName != null ? "assets://" + mBundleAssetName : mJSMainModulePath;
        return new ReactInstanceManager(mApplication, mPackages, bundle, mUseDeveloperSupport,
                mInitialLifecycleState == null ? LifecycleState.BEFORE_CREATE : mInitialLifecycleState,
                mNativeModuleCallExceptionHandler);
    }
}
