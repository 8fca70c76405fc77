// Stand-in for React Native's BaseJavaModule: a native module with empty lifecycle hooks.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {

    @Override
    public void initialize() {
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
