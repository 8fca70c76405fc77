// Stand-in for React Native's CatalystInstance: the bridge a ReactContext talks through.
package com.facebook.react.bridge;

public interface CatalystInstance {
    <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface);

    boolean isDestroyed();

    void destroy();
}
