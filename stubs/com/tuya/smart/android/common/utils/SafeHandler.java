// Stand-in for the vendor SDK's SafeHandler: a Handler that forwards messages to its callback until destroyed.
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {

    private volatile Handler.Callback mCallback;

    public SafeHandler(Handler.Callback callback) {
        this(Looper.getMainLooper(), callback);
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        mCallback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = mCallback;
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    // Drops pending messages and detaches the owner; later messages are ignored.
    public void destroy() {
        mCallback = null;
        removeCallbacksAndMessages(null);
    }
}
