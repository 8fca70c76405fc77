// Stand-in for the vendor SDK's TuyaExecutor: shared background thread pools.
package com.tuya.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TuyaExecutor {

    private static final int POOL = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static volatile TuyaExecutor sInstance;

    private final ThreadPoolExecutor mExecutor;
    private final ThreadPoolExecutor mCallerRuns;
    private final ThreadPoolExecutor mDiscard;

    private TuyaExecutor() {
        mExecutor = new ThreadPoolExecutor(POOL, POOL, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory("tuya-exec"));
        mExecutor.allowCoreThreadTimeOut(true);
        mCallerRuns = new ThreadPoolExecutor(0, POOL * 2, 30, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), factory("tuya-caller-runs"), new ThreadPoolExecutor.CallerRunsPolicy());
        mDiscard = new ThreadPoolExecutor(0, POOL * 2, 30, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), factory("tuya-discard"), new ThreadPoolExecutor.DiscardPolicy());
    }

    private static ThreadFactory factory(final String prefix) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, prefix + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
    }

    public static TuyaExecutor getInstance() {
        if (sInstance == null) {
            synchronized (TuyaExecutor.class) {
                if (sInstance == null) {
                    sInstance = new TuyaExecutor();
                }
            }
        }
        return sInstance;
    }

    public ExecutorService getExecutorService() {
        return mExecutor;
    }

    // Runs on a pool thread; when every thread is busy the caller runs the task itself.
    public void excutorCallerRunsPolicy(Runnable task) {
        mCallerRuns.execute(task);
    }

    // Runs on a pool thread; when every thread is busy the task is dropped.
    public void excutorDiscardPolicy(Runnable task) {
        mDiscard.execute(task);
    }
}
