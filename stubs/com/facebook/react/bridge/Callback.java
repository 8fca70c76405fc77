// Stand-in for React Native's Callback: a JS callback handed to a native module method.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
