// Stand-in for React Native's MessageQueueThread: a thread that runs queued work in order.
package com.facebook.react.bridge.queue;

public interface MessageQueueThread {
    void runOnQueue(Runnable runnable);

    boolean isOnThread();

    void quitSynchronous();
}
