// Stand-in for the vendor SDK's event bus: delivers posted events to subscribers' onEvent / onEventMainThread methods.
package com.tuya.smart.android.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TuyaEventBus {

    private static final String TAG = "TuyaEventBus";

    private final CopyOnWriteArrayList<Object> mSubscribers = new CopyOnWriteArrayList<Object>();
    private final Map<Class<?>, List<Method>> mMethodCache = new ConcurrentHashMap<Class<?>, List<Method>>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public void register(Object subscriber) {
        if (subscriber != null && !isRegistered(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        for (Object s : mSubscribers) {
            if (s == subscriber) {
                mSubscribers.remove(s);
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Object s : mSubscribers) {
            if (s == subscriber) {
                return true;
            }
        }
        return false;
    }

    // onEvent runs on the posting thread; onEventMainThread on the main looper.
    public void post(final Object event) {
        if (event == null) {
            return;
        }
        Class<?> eventType = event.getClass();
        for (final Object subscriber : mSubscribers) {
            for (final Method m : handlers(subscriber.getClass())) {
                if (!m.getParameterTypes()[0].isAssignableFrom(eventType)) {
                    continue;
                }
                if ("onEventMainThread".equals(m.getName()) && Looper.myLooper() != Looper.getMainLooper()) {
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isRegistered(subscriber)) {
                                invoke(subscriber, m, event);
                            }
                        }
                    });
                } else {
                    invoke(subscriber, m, event);
                }
            }
        }
    }

    private List<Method> handlers(Class<?> type) {
        List<Method> cached = mMethodCache.get(type);
        if (cached != null) {
            return cached;
        }
        List<Method> found = new ArrayList<Method>();
        Set<String> seen = new HashSet<String>();
        for (Method m : type.getMethods()) {
            String name = m.getName();
            if (!"onEvent".equals(name) && !"onEventMainThread".equals(name)) {
                continue;
            }
            if (m.getParameterTypes().length != 1 || m.isBridge() || m.isSynthetic()
                    || java.lang.reflect.Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            if (seen.add(name + "(" + m.getParameterTypes()[0].getName() + ")")) {
                m.setAccessible(true);
                found.add(m);
            }
        }
        mMethodCache.put(type, found);
        return found;
    }

    private static void invoke(Object subscriber, Method m, Object event) {
        try {
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "subscriber " + subscriber.getClass().getName() + "." + m.getName() + " threw", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + m, e);
        }
    }
}
