// Stand-in for React Native's CatalystInstanceImpl: holds the native modules; with no JS engine, JS calls are logged and dropped.
package com.facebook.react.bridge;

import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalystInstanceImpl implements CatalystInstance {

    private static final String TAG = "CatalystInstanceImpl";

    private final List<NativeModule> mNativeModules;
    private final Map<Class<?>, Object> mJSModules = new HashMap<>();
    private volatile boolean mDestroyed;

    public CatalystInstanceImpl(List<NativeModule> nativeModules) {
        mNativeModules = new ArrayList<>(nativeModules);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        Object module = mJSModules.get(jsInterface);
        if (module == null) {
            module = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            if (method.getDeclaringClass() == Object.class) {
                                if ("equals".equals(method.getName())) {
                                    return proxy == args[0];
                                } else if ("hashCode".equals(method.getName())) {
                                    return System.identityHashCode(proxy);
                                }
                                return jsInterface.getSimpleName() + " (no JS engine)";
                            }
                            Log.d(TAG, "no JS engine, dropped call " + jsInterface.getSimpleName() + "."
                                    + method.getName() + (args == null ? "()" : Arrays.toString(args)));
                            return null;
                        }
                    });
            mJSModules.put(jsInterface, module);
        }
        return (T) module;
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : mNativeModules) {
            if (nativeModuleInterface.isInstance(module)) {
                return (T) module;
            }
        }
        return null;
    }

    public void jniLoadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        if (!new File(fileName).exists()) {
            Log.w(TAG, "script file not found: " + fileName);
        }
        Log.d(TAG, "no JS engine, script not run: " + fileName);
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        for (NativeModule module : mNativeModules) {
            try {
                module.onCatalystInstanceDestroy();
            } catch (RuntimeException e) {
                Log.e(TAG, "module " + module.getName() + " failed to destroy", e);
            }
        }
    }
}
