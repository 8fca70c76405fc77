// Stand-in for Fresco's CallerThreadExecutor: runs each task right away on the calling thread.
package com.facebook.common.executors;

import java.util.concurrent.Executor;

public class CallerThreadExecutor implements Executor {

    private static final CallerThreadExecutor sInstance = new CallerThreadExecutor();

    public static CallerThreadExecutor getInstance() {
        return sInstance;
    }

    private CallerThreadExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
