// Stand-in for Fresco's UiThreadImmediateExecutorService: runs tasks on the main thread, at once if already there.
package com.facebook.common.executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class UiThreadImmediateExecutorService implements Executor {

    private static UiThreadImmediateExecutorService sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized UiThreadImmediateExecutorService getInstance() {
        if (sInstance == null) {
            sInstance = new UiThreadImmediateExecutorService();
        }
        return sInstance;
    }

    private UiThreadImmediateExecutorService() {
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            mHandler.post(command);
        }
    }
}
