// Stand-in for React Native's NativeModuleCallExceptionHandler: receives exceptions thrown on the bridge queues.
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
