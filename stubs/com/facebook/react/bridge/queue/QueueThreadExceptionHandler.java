// Stand-in for React Native's QueueThreadExceptionHandler: receives exceptions thrown by work on a queue thread.
package com.facebook.react.bridge.queue;

public interface QueueThreadExceptionHandler {
    void handleException(Exception e);
}
