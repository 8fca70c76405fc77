// Stand-in for React Native's MessageQueueThreadImpl: a HandlerThread whose failures go to an exception handler.
package com.facebook.react.bridge.queue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class MessageQueueThreadImpl implements MessageQueueThread {

    private final HandlerThread mThread;
    private final Handler mHandler;
    private final QueueThreadExceptionHandler mExceptionHandler;
    private volatile boolean mIsFinished;

    private MessageQueueThreadImpl(HandlerThread thread, QueueThreadExceptionHandler exceptionHandler) {
        mThread = thread;
        mHandler = new Handler(thread.getLooper());
        mExceptionHandler = exceptionHandler;
    }

    public static MessageQueueThreadImpl create(MessageQueueThreadSpec spec, QueueThreadExceptionHandler exceptionHandler) {
        HandlerThread thread = new HandlerThread(spec.getName());
        thread.start();
        return new MessageQueueThreadImpl(thread, exceptionHandler);
    }

    @Override
    public void runOnQueue(final Runnable runnable) {
        if (mIsFinished) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    mExceptionHandler.handleException(e);
                }
            }
        });
    }

    @Override
    public boolean isOnThread() {
        return Looper.myLooper() == mThread.getLooper();
    }

    @Override
    public void quitSynchronous() {
        mIsFinished = true;
        mThread.quitSafely();
        if (!isOnThread()) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
