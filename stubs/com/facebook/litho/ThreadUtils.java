// Stand-in for Litho's ThreadUtils: tells whether the caller runs on the main thread.
package com.facebook.litho;

import android.os.Looper;

public class ThreadUtils {

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
