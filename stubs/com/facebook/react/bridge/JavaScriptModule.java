// Stand-in for React Native's JavaScriptModule: marker for JS-side modules native code calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
