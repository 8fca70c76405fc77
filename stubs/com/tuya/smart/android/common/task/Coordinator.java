// Stand-in for the vendor SDK's start-up task coordinator: runs tagged tasks in the background.
package com.tuya.smart.android.common.task;

import android.util.Log;

public final class Coordinator {

    private static final String TAG = "Coordinator";

    private Coordinator() {
    }

    public abstract static class TaggedRunnable implements Runnable {
        public final String tag;

        public TaggedRunnable(String tag) {
            this.tag = tag;
        }

        @Override
        public String toString() {
            return getClass().getName() + "@" + tag;
        }
    }

    public static void runTask(final TaggedRunnable task) {
        TuyaExecutor.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                try {
                    task.run();
                } finally {
                    Log.d(TAG, "task " + task.tag + " took " + (System.currentTimeMillis() - start) + "ms");
                }
            }
        });
    }
}
