// Stand-in for React Native's NativeModule: a Java module registered with the bridge.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    void onCatalystInstanceDestroy();
}
